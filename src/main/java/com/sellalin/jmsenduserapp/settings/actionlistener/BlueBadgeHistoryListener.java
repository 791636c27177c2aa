/*
 * Adds a request to fetch the blue badge history items to the item-click callback it inherits.
 */
package com.sellalin.jmsenduserapp.settings.actionlistener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;

public interface BlueBadgeHistoryListener extends ViewModelActionListener, BlueBadgeHistoryItemListener {
    void onItemsFetch();
}
