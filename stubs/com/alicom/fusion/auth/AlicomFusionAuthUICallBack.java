// Stand-in for the Alicom fusion-auth SDK (a phone-verification service, not rebuilt): the UI hooks of a scene.
package com.alicom.fusion.auth;

public interface AlicomFusionAuthUICallBack {
}
