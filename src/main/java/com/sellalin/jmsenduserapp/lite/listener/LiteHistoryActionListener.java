package com.sellalin.jmsenduserapp.lite.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;

/**
 * Told when a ticket of the lite history is tapped.
 */
public interface LiteHistoryActionListener extends ViewModelActionListener {

    void onItemClickListener(TransientCard transientCard);
}
