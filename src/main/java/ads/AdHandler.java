package ads;

import java.util.Map;

/**
 * Receives the outcome of a web-service request: the request task that ran, the message it was
 * made for, and the response headers and values it collected.
 */
public interface AdHandler {
   void handle(AdInfoProvider infoProvider, AdEventLogger eventLogger, Map<Object, Object> params);
}
