// Stand-in for the PUX handwriting recognition engine (corp.pux.rakuhira.rakuhira.HWR): without a
// licence it does not start. hwrInit() always refuses (non-zero), so the caller's "Init Error"
// dialog shows; it registers nothing and recognises no character (code point 0).
package corp.pux.rakuhira.rakuhira;

import android.content.Context;

public class HWR {

	/** hwrInit()'s answer: no valid licence. */
	private static final short ERROR_LICENSE = -1;

	public HWR(Context context, int width, int height) {
	}

	public void setLicenseFile(Context context, byte[] license, int size) {
	}

	public void releaseLicenseFile() {
	}

	public void changeHwrDic(int resId) {
	}

	public short hwrInit() {
		return ERROR_LICENSE;
	}

	public void hwrTerm() {
	}

	public void hwrMode(short mode) {
	}

	public void registerInit(short max) {
	}

	/** Nothing is registered: the codes stay 0. */
	public void registerInfo(int[] codes) {
	}

	public void registerTerm() {
	}

	public void setRecgDataIdata(short[][] inkData) {
	}

	public void hwrExec() {
	}

	/** No character is recognised: the first candidate is code point 0. */
	public int[] getRecgResult() {
		return new int[1];
	}
}
