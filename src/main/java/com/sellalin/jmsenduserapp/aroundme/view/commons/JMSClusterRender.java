package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Cluster renderer of the parking maps. Item clicks are reported together with the tapped marker,
 * so screens can change its icon.
 */
public class JMSClusterRender<T extends ClusterItem> extends DefaultClusterRenderer<T> {

    private ClusterManager.OnClusterClickListener<T> jmsOnClusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> jmsOnClusterItemClickListener;

    public JMSClusterRender(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
    }

    public void setJMSOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        this.jmsOnClusterClickListener = listener;
        super.setOnClusterClickListener(listener);
    }

    public void setJMSOnClusterItemClickListener(final JMSOnClusterItemClickListener<T> listener) {
        this.jmsOnClusterItemClickListener = item -> listener.onClusterItemClick(item, getMarker(item));
        super.setOnClusterItemClickListener(jmsOnClusterItemClickListener);
    }

    /**
     * The cluster manager hands over its own listeners, unset here, when this renderer is
     * installed; the JMS listeners are kept then.
     */
    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        super.setOnClusterClickListener(listener != null ? listener : jmsOnClusterClickListener);
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        super.setOnClusterItemClickListener(listener != null ? listener : jmsOnClusterItemClickListener);
    }

    public interface JMSOnClusterItemClickListener<T> {
        boolean onClusterItemClick(T item, Marker marker);
    }
}
