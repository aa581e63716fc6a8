/*
 * Runs its target on a thread named "fonts-androidx" at OS priority 10, Android's background
 * level. The priority is set inside run, so it applies to the new thread and not to the one that
 * started it.
 */
package unnamed;

import android.os.Process;

public final class FontThread extends Thread {
   public final int priority;

   public FontThread(Runnable target) {
      super(target, "fonts-androidx");
      this.priority = 10;
   }

   public void run() {
      Process.setThreadPriority(this.priority);
      super.run();
   }
}
