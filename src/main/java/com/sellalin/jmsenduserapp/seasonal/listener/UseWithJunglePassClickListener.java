package com.sellalin.jmsenduserapp.seasonal.listener;

import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;

/**
 * The "use with Jungle Pass" button of a seasonal card.
 */
public interface UseWithJunglePassClickListener {
    void onClick(Seasonal seasonal);
}
