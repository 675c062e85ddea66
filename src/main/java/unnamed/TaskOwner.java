package unnamed;

/**
 * What IdleTask is made for; IdleTask keeps nothing of it.
 */
interface TaskOwner
{
}
