/*
 * Runs OMID setup, launch reporting or controller initialization for an AdColonySession, chosen by
 * mode. Mode 2 checks that launch reporting is enabled and then starts mode 1 on a new thread.
 * Mode 1 builds a JSON launch report from DisplayUtils and submits it to the controller's
 * executor. Mode 0 uses the controller's omidActivated and omidPartner fields to skip activation
 * or partner creation once they have succeeded.
 */
package ads;

import android.content.Context;

import app.dispatch2.BoolToStringFormatter;
import k4.c_2;

import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;

public final class OmidAndLaunchTask implements Runnable {
   public final int mode;
   public final AdColonySession controller;

   public OmidAndLaunchTask(AdColonySession controller, int mode) {
      this.mode = mode;
      this.controller = controller;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0: {
            Context context = com.facebook.appevents.m_2.a;
            AdColonySession controller = this.controller;
            // Activation uses the application context and is skipped when it already succeeded or
            // no context exists; an IllegalArgumentException is logged and leaves omidActivated
            // false, so a later run tries again.
            if (!controller.omidActivated && context != null) {
               boolean omidActivated = true;

               try {
                  Omid.activate(context.getApplicationContext());
               } catch (IllegalArgumentException e) {
                  omidActivated = false;
                  BoolToStringFormatter.log(
                     0,
                     0,
                     new StringBuilder().append("IllegalArgumentException when activating Omid").toString(),
                     true
                  );
               }

               controller.omidActivated = omidActivated;
            }

            if (controller.omidActivated && controller.omidPartner == null) {
               boolean partnerCreated = true;

               try {
                  controller.omidPartner = Partner.createPartner("AdColony", "4.8.0");
               } catch (IllegalArgumentException e) {
                  partnerCreated = false;
                  BoolToStringFormatter.log(
                     0,
                     0,
                     new StringBuilder().append("IllegalArgumentException when creating Omid Partner").toString(),
                     true
                  );
               }

               // A failed partner creation also clears omidActivated, so the next run activates
               // again before it retries the partner.
               controller.omidActivated = partnerCreated;
            }
            break;
         }
         case 1: {
            EventParams options = new EventParams();
            com.facebook.applinks.b_2.h(options, "url", AdColonySession.launchUrl);
            com.facebook.applinks.b_2.h(options, "content_type", "application/json");
            AdColonySession controller = this.controller;
            DisplayUtils senses = controller.getDisplayUtils();
            ReadyLatch primaryReady = senses.primaryReady;
            EventParams metadata = null;
            // When the primary parameters are not ready, this waits on primaryReady with a 2000
            // timeout before merging; any exception leaves metadata null, and the block below then
            // merges what is available without waiting.
            if (!primaryReady.done) {
               try {
                  EventParams base = senses.getBaseParams();
                  if (!primaryReady.done) {
                     primaryReady.await(2000L);
                  }
                  EventParams merged = com.facebook.applinks.b_2.d(base, senses.getPrimaryParams());
                  // launch_metadata is removed from the merged parameters before they become the
                  // request content.
                  merged.remove("launch_metadata");
                  metadata = merged;
               } catch (Exception e) {
                  // fall back to collecting without waiting
               }
            }

            if (metadata == null) {
               metadata = com.facebook.applinks.b_2.d(senses.getBaseParams(), senses.getPrimaryParams());
               metadata.remove("launch_metadata");
            }

            com.facebook.applinks.b_2.h(options, "content", metadata.toString());
            com.facebook.applinks.b_2.h(options, "url", AdColonySession.launchUrl);
            // With dictionaries enabled, the options also carry a dictionaries_mapping object
            // holding fixed request and response identifiers.
            if (controller.useDictionaries) {
               EventParams p = new EventParams();
               com.facebook.applinks.b_2.h(p, "request", "la-req-01");
               com.facebook.applinks.b_2.h(p, "response", "la-res-01");
               com.facebook.applinks.b_2.g(options, "dictionaries_mapping", p);
            }

            // The options travel as an AdEventLogger labelled WebServices.post, submitted on the
            // controller's executor together with c_2(this, 3).
            controller.executor.submit(new AdInfoProvider(new AdEventLogger(0, options, "WebServices.post"), new c_2(this, 3)));
            break;
         }
         case 2: {
            if (com.facebook.appevents.m_2.d().getOptions().launchReportingEnabled) {
               AdColonySession controller = this.controller;
               controller.getClass();
               // Mode 1 runs on its own thread because it may wait on primaryReady.
               new Thread(new OmidAndLaunchTask(controller, 1)).start();
            }
            break;
         }
         default:
            // Any mode other than 0 to 2 initializes the controller.
            this.controller.initializer.initialize();
      }
   }
}
