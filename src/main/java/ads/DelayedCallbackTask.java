/*
 * Runs one of two jobs chosen by mode: replying to a message with its own parameters, or
 * collecting parameters from DisplayUtils, waiting for any parts not yet ready, and passing the
 * merged result to the UI thread inside a ControllerTask.
 */
package ads;

import java.util.ArrayList;
import java.util.Collections;

public final class DelayedCallbackTask implements Runnable {
   public final int mode;
   public final AdEventLogger message;

   public DelayedCallbackTask(AdEventLogger message, int mode) {
      this.mode = mode;
      this.message = message;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            AdEventLogger message = this.message;
            // The message's own params are sent back as its reply.
            message.reply(message.params).send();
            return;
         default:
            DisplayUtils displayUtils = com.facebook.appevents.m_2.d().getDisplayUtils();
            displayUtils.getClass();
            ArrayList senses = new ArrayList(Collections.singletonList(displayUtils.getBaseParams()));
            ActionQueue actionQueue = new ActionQueue(0);
            // Parts that are already ready are added at once; each part that is not gets a
            // DelayedTask with a 2000 value, and the results from awaitAll are appended after the
            // ready parts, so the base parameters always come first in the merge.
            if (displayUtils.primaryReady.done) {
               senses.add(displayUtils.getPrimaryParams());
            } else {
               actionQueue.submit(new DelayedTask(displayUtils, 2000L, 0));
            }

            if (displayUtils.secondaryReady.done) {
               senses.add(displayUtils.getSecondaryParams());
            } else {
               actionQueue.submit(new DelayedTask(displayUtils, 2000L, 1));
            }

            if (!actionQueue.pending.isEmpty()) {
               senses.addAll(actionQueue.awaitAll());
            }

            EventParams merged = com.facebook.applinks.b_2.d(
               (EventParams[])senses.toArray(new EventParams[0])
            );
            AdUtils.runOnUiThread(new ControllerTask(15, this, merged));
      }
   }
}
