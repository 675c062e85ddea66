/*
 * Timer task whose constructor ignores its owner and whose run does nothing.
 */
package unnamed;

import java.util.TimerTask;

final class IdleTask extends TimerTask
{ 
    public IdleTask(TaskOwner owner)
    {
    }

    @Override
    public final void run()
    {
    }
}
