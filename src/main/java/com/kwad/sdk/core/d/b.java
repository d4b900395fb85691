/*
 * Logging sink whose e, i and w methods check c.aRT, and whose d and v methods check c.aRT
 * together with a_2.oy. In every branch, each of these methods does nothing, and the
 * three-argument w and v overloads have empty bodies. The only output is printStackTraceOnly,
 * which prints a non-null throwable's stack trace when both flags are true.
 */
package com.kwad.sdk.core.d;

import com.kwad.sdk.core.d.a.a_2;

public final class b implements a_2 {
	@Override
	public final void e(String str, String str2) {
		if (!c.aRT) {
		}
	}

	@Override
	public final void d(String str, String str2) {
		if (c.aRT && a_2.oy.booleanValue()) {
		}
	}

	@Override
	public final void i(String str, String str2) {
		if (!c.aRT) {
		}
	}

	@Override
	public final void w(String str, String str2) {
		if (!c.aRT) {
		}
	}

	@Override
	public final void w(String str, String str2, boolean z2) {
	}

	@Override
	public final void v(String str, String str2) {
		if (c.aRT && a_2.oy.booleanValue()) {
		}
	}

	@Override
	public final void v(String str, String str2, boolean z2) {
	}

	@Override
	public final void printStackTraceOnly(Throwable th) {
		if (c.aRT && a_2.oy.booleanValue() && th != null) {
			th.printStackTrace();
		}
	}
}
