// Stand-in for the AnyThink (TopOn) ad SDK: which views of a self-rendered native ad are clickable.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
}
