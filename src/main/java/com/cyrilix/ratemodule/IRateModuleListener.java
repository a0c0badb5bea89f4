/*
 * Callbacks for a rating prompt being shown, dismissed, or answered by button.
 */
package com.cyrilix.ratemodule;

public interface IRateModuleListener {

	void onRateShow();

	void onRateDismiss();

	void onSkipClick();

	void onNeverShowAgainClick();

	void onRateItClick();
}
