// Stand-in for the ironSource / LevelPlay SDK (its adapters are not served, so the whole group is a
// plain stand-in; no ad ever fills): told how initialisation ended.
package com.unity3d.ironsourceads;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(IronSourceError error);
}
