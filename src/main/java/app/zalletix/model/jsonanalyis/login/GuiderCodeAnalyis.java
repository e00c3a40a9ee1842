/*
 * Reads an invitation code from a scanned string and reports it to a listener, tagged
 * TYPE_GUIDE_ID for a guideId parameter and TYPE_CODE for any other code. Input it does not
 * recognise shows a toast, and the listener is not called.
 */
package app.zalletix.model.jsonanalyis.login;

import android.net.Uri;

import app.zalletix.core.App;

import com.u1city.androidframe.common.toast.ToastUtil;

/**
 * 邀请码识别
 */
public class GuiderCodeAnalyis {
	public static final int TYPE_CODE = 1;
	public static final int TYPE_GUIDE_ID = 2;

	public void parse(String scanResult, GuiderCodeAnalyisListener listener) {
		// The checks are substring tests in a fixed order, so a string holding both guideId and
		// guideCode is reported as a guide id. If the word is not a real query key,
		// getQueryParameter returns null and null is passed on.
		if (scanResult.contains("guideId")) {
			final String guideId = Uri.parse(scanResult).getQueryParameter("guideId");
			if (listener != null) {
				listener.onGetCode(TYPE_GUIDE_ID, guideId);
			}
		} else if (scanResult.contains("guideCode")) {
			final String guideCode = Uri.parse(scanResult).getQueryParameter("guideCode");
			if (listener != null) {
				listener.onGetCode(TYPE_CODE, guideCode);
			}

		} else if (scanResult.contains("code=")) {
			final String code = Uri.parse(scanResult).getQueryParameter("code");
			if (listener != null) {
				listener.onGetCode(TYPE_CODE, code);
			}

		} else if (scanResult.length() == 6) {
			if (listener != null) {
				listener.onGetCode(TYPE_CODE, scanResult);
			}
		} else {
			ToastUtil.show(App.getContext(), "邀请码错误");
		}
	}

	public interface GuiderCodeAnalyisListener {
		public void onGetCode(int type, String code);
	}
}
