/*
 * A single callback, in the ViewModelActionListener family, that asks the implementer to close an
 * open alert dialog.
 */
package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

public interface EditCreditCardListener extends ViewModelActionListener {
    void closeAlertDialog();
}
