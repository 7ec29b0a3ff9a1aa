// Stand-in for the ivysdk cloud interface: the listeners and codes of the game's server.
package com.ivysdk;

public interface IMyCloud {
	interface OnDataLoadedListener {
		void onSuccess(String data);
		void onFailure(String errInfo);
	}

	interface OnSubmitListener {
		void onResult(SUBMIT_RESULT result);
	}

	interface OnVerifiedListener {
		void onVerified(boolean isVerified);
	}

	enum SUBMIT_RESULT { SUCCESS, DUPLICATE, FAILED }

	enum LANG_CODE { zh_CN }
}
