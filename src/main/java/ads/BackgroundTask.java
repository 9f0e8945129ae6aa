/*
 * Runs one of several unrelated background jobs, picked by the mode given at construction:
 * dismissing a pending dialog, loading emoji data, syncing the clock over NTP, disabling Tapjoy
 * init, registering a Tapjoy user id, or turning on WebView debugging. Each run executes one
 * switch branch and returns. The clock-sync branch works with other threads through ClockSync's
 * static fields and AppState.readyLatch. When the network exchange fails, it reschedules this same
 * instance on AppState.scheduler.
 */
package ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import analytics2.AppState;
import analytics2.BaseEvent2;
import analytics2.ClockSync;
import app.dispatch2.BoolToStringFormatter;
import app.listener.TapjoyConnectCore;
import app.listener.TapjoyInit;
import app.listener.TapjoyUtil;
import app.support.AbstractBarcodeWriter;
import billing.PlacementError;
import mediation.vungle.HttpRequestClient;

public final class BackgroundTask implements Runnable {
   /**
    * Selects the switch branch in run(); 0 to 4 pick a specific job, and any other value,
    * including a negative one, falls through to WebView debugging.
    */
   public final int mode;

   public BackgroundTask(int mode) {
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            // Creates the PendingAction on first use so the reads below never see null; state must
            // hold an AlertDialog or null, or the cast throws ClassCastException.
            AdColonySession session = com.facebook.appevents.m_2.d();
            if (session.pendingAction == null) {
               session.pendingAction = new PendingAction();
            }
            PendingAction pendingAction = session.pendingAction;
            Dialog dialog = (AlertDialog) pendingAction.state;
            if (dialog != null) {
               dialog.dismiss();
               // Clearing state after the dismiss makes a repeated run a no-op.
               pendingAction.state = null;
            }
            break;
         case 1:
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

            try {
               // EmojiCompat.get() throws if EmojiCompat was never initialized, so loading happens
               // only when it is configured; the finally block closes the trace section even when
               // load throws.
               if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                  androidx.emoji2.text.EmojiCompat.get().load();
               }
            } finally {
               Trace.endSection();
            }
            break;
         case 2:
            // If an earlier run already synced, this only releases the latch waiters, with no
            // second network round trip.
            if (ClockSync.clockReady) {
               AppState.readyLatch.countDown();
            } else {
               DatagramSocket socket = null;
               long afterWallTime;
               long endTick;

               try {
                  socket = new DatagramSocket();
                  int timeoutMs = 20000;
                  // Bounds receive() to 20 seconds; a timeout surfaces as an exception and takes
                  // the retry path below.
                  socket.setSoTimeout(timeoutMs);
                  InetAddress server = InetAddress.getByName("pool.ntp.org");
                  byte[] buffer = new byte[48];
                  DatagramPacket request = new DatagramPacket(buffer, buffer.length, server, 123);
                  buffer[0] = 27;
                  long beforeWallTime = System.currentTimeMillis();
                  // elapsedRealtime is monotonic, so timing the round trip with it keeps a
                  // wall-clock change during the exchange from skewing afterWallTime.
                  long startTick = SystemClock.elapsedRealtime();
                  BaseEvent2.writeTimestamp(buffer, beforeWallTime);
                  socket.send(request);
                  DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                  socket.receive(response);
                  endTick = SystemClock.elapsedRealtime();
                  // afterWallTime is the local wall time when the reply arrived, built from the
                  // start time plus the monotonic round trip; for example, a start of 1000000 and
                  // a 40 ms round trip give 1000040.
                  afterWallTime = beforeWallTime + (endTick - startTick);
                  // NTP timestamps are seconds since 1900 plus a 32-bit fraction; convert to Unix milliseconds
                  long serverReceive = (BaseEvent2.readUnsigned32(buffer, 24) - 2208988800L) * 1000L
                     + BaseEvent2.readUnsigned32(buffer, 28) * 1000L / 4294967296L;
                  long serverSend = (BaseEvent2.readUnsigned32(buffer, 32) - 2208988800L) * 1000L
                     + BaseEvent2.readUnsigned32(buffer, 36) * 1000L / 4294967296L;
                  long serverFinish = (BaseEvent2.readUnsigned32(buffer, 40) - 2208988800L) * 1000L
                     + BaseEvent2.readUnsigned32(buffer, 44) * 1000L / 4294967296L;
                  // The offset averages the two one-way differences; with serverReceive 1000,
                  // serverSend 1500, serverFinish 1510 and afterWallTime 1020 it is ((1510 - 1020)
                  // + (1500 - 1000)) / 2 = 495, so the corrected time becomes 1515.
                  long timeOffset = ((serverFinish - afterWallTime)
                     + (serverSend - serverReceive)) / 2L;
                  afterWallTime += timeOffset;
               } catch (Exception e) {
                  if (socket != null) {
                     socket.close();
                  }

                  // retry the sync later
                  AppState.scheduler.schedule(this, 300L, TimeUnit.SECONDS);
                  break;
               } catch (Throwable e) {
                  if (socket != null) {
                     socket.close();
                  }

                  // Throwables that are not Exceptions still release the socket before they
                  // propagate.
                  throw e;
               }

               socket.close();
               // Holding the ClockSync.class lock sets the base wall time, the matching
               // elapsedRealtime tick and their difference together for readers that take the same
               // lock; because clockOffset is wallClockBase minus elapsedBase, adding it to a
               // later elapsedRealtime value gives the synced wall time for that moment.
               synchronized (ClockSync.class) {
                  ClockSync.clockReady = true;
                  ClockSync.wallClockBase = afterWallTime;
                  ClockSync.elapsedBase = endTick;
                  ClockSync.clockOffset = ClockSync.wallClockBase - ClockSync.elapsedBase;
                  ClockSync.currentTime();
                  System.currentTimeMillis();
               }

               // Reached only after a successful sync, so the latch opens only once the ClockSync
               // fields are set.
               AppState.readyLatch.countDown();
            }
            break;
         case 3:
            TapjoyInit.setEnabled(false);
            break;
         case 4:
            AbstractBarcodeWriter.printLog("TapjoyConnect", "Setting userID to " + TapjoyConnectCore.userId, 4);
            // The service URL is read once up front so the retry check below can tell whether it
            // changed while the request was in flight.
            String connectUrl = TapjoyConnectCore.getConfigValue("TJC_OPTION_SERVICE_URL");
            boolean success = false;
            HttpRequestClient client = TapjoyConnectCore.httpClient;
            String url = BoolToStringFormatter.concat(connectUrl, "set_publisher_user_id?").toString();
            HashMap params = TapjoyConnectCore.getBaseParams();
            TapjoyUtil.putParam(params, "app_id", TapjoyConnectCore.appId);
            Map urlParams = TapjoyConnectCore.getExtraParams();
            params.putAll(urlParams);
            // Calling getClass() throws NullPointerException if no HTTP client is set, before any
            // request is made.
            client.getClass();
            // The query holds the base parameters plus app_id and the extra parameters, and putAll
            // lets the extras replace keys of the same name; a null body skips parsing and leaves
            // success false.
            String xmlData = HttpRequestClient.request(0, url, TapjoyUtil.toQueryString(params, false), null, null).body;
            if (xmlData != null) {
               String result = null;
               Document doc = null;

               try {
                  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                  try {
                     // refuse DOCTYPE declarations so no external entities are resolved
                     dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                  } catch (ParserConfigurationException e) {
                     // feature not supported by this parser
                  }
                  dbf.setExpandEntityReferences(false);
                  ByteArrayInputStream bis = new ByteArrayInputStream(xmlData.getBytes("UTF-8"));
                  DocumentBuilder db = dbf.newDocumentBuilder();
                  // Any encoding or parse failure is logged and leaves doc null, which counts as
                  // failure.
                  doc = db.parse(bis);
               } catch (Exception e) {
                  AbstractBarcodeWriter.logWithTag(
                     "TapjoyUtil",
                     new StringBuilder().append("buildDocument exception: ").append(e.toString()).toString()
                  );
               }

               if (doc != null) {
                  // Only the first Success element is read; when none exists, item(0) returns null
                  // and result stays null.
                  Element successEl = (Element)doc.getElementsByTagName("Success").item(0);
                  if (successEl != null) {
                     NodeList nodes = ((Node)successEl).getChildNodes();
                     int len = nodes.getLength();
                     StringBuilder sb = new StringBuilder();

                     // The values of all child nodes are joined, so text split across several text
                     // nodes is compared as one string.
                     for (int i = 0; i < len; ++i) {
                        Node node = nodes.item(i);
                        if (node != null) {
                           sb.append(node.getNodeValue());
                        }
                     }

                     result = sb.toString();
                     if (result != null && !result.equals("")) {
                        result = result.trim();
                     }
                  }

                  // Success needs the trimmed text to equal "true" exactly; " true\n" passes after
                  // the trim, but "TRUE" does not.
                  if (result != null && result.equals("true")) {
                     success = true;
                  }
               } else {
                  success = false;
               }
            }

            // One retry is allowed, and only when the configured service URL now differs from the
            // one this request used; userIdRetried blocks any further retry.
            if (!success && !TapjoyConnectCore.userIdRetried
               && !connectUrl.equalsIgnoreCase(TapjoyConnectCore.getConfigValue("TJC_OPTION_SERVICE_URL"))) {
               TapjoyConnectCore.userIdRetried = true;
               TapjoyConnectCore.setUserId(TapjoyConnectCore.userId);
            } else if (success) {
               AbstractBarcodeWriter.printLog("TapjoyConnect", "Set userID is successful", 4);
               Context context = TapjoyConnectCore.context;
            } else {
               AbstractBarcodeWriter.logRecord(
                  "TapjoyConnect",
                  new PlacementError(2, "Failed to set userID", 2)
               );
               // Reached when the request failed and no retry is allowed; the flag records that
               // setting the user id failed.
               TapjoyConnectCore.userIdFailed = true;
            }
            break;
         default:
            AbstractBarcodeWriter.printLog("TapjoyLog", "Enabling WebView debugging", 3);
            // The setting is process-wide and applies to every WebView in the app.
            WebView.setWebContentsDebuggingEnabled(true);
      }
   }
}
