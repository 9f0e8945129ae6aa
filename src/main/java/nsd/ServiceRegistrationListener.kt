package nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Only a failed registration and a system-chosen rename are logged, each with logTag alone.
 * Unregistration callbacks do nothing.
 */
class ServiceRegistrationListener(
    private val registeredName: String, private val logTag: String
) : NsdManager.RegistrationListener {
    /**
     * serviceInfo and errorCode are not passed to the logger.
     */
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdLogger.log(logTag)
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}

    /**
     * Called when the service is registered with the Android system.
     * @param info Service info. Its name differs from the requested one if Android had to
     * rename the service to avoid collisions.
     */
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The system registered the service under a different name.
        if (registeredName != info.serviceName) {
            NsdLogger.log(logTag)
        }
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
}
