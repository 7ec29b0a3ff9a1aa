/*
 * Passes trimmed edit-box input to native code together with the inType saved by showEditTextBox.
 */
package com.dorridex.plane;

final class TransInputTask implements Runnable {
	final String input;
	
	TransInputTask(String input) {
		this.input = input;
	}

	@Override
	public void run() {
		MainActivity.transInprtStr(input.trim(), MainActivity.inType);
	}
}
