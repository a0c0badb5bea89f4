/*
 * One-method callback telling a listener which type of button was clicked.
 */
package com.cyrilix.ratemodule;

public interface IButtonClickListener {

	void onButtonClick(ButtonType type);
}
