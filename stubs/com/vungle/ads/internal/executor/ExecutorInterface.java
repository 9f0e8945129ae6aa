// Stand-in for the Vungle (Liftoff) SDK (not served, so a plain stand-in; no ad ever fills): an
// executor of the SDK's background work.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Executor;

public interface ExecutorInterface extends Executor {
}
