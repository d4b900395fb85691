// Stand-in for the AnyThink (TopOn) ad SDK: download confirmation info.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
