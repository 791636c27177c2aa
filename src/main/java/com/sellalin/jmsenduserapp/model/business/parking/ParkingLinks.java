/*
 * Describes one external link as a URL with its title and a mandatory flag, set on the chained
 * Builder and afterwards only readable. Being Serializable lets it travel inside the Serializable
 * ParkingExternalLinks list.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.io.Serializable;

public class ParkingLinks implements Serializable
{
	public static class Builder
	{
		/**
		 * Stays false when setIsMandatory is never called.
		 */
		private boolean isMandatory;
		private String url;
		private String title;

		public Builder setIsMandatory(boolean isMandatory)
		{
			this.isMandatory = isMandatory;
			return this;
		}

		public Builder setUrl(String url)
		{
			this.url = url;
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public ParkingLinks build()
		{
			return new ParkingLinks(this);
		}
	}

	private boolean isMandatory;
	private String url;
	private String title;

	private ParkingLinks(Builder builder)
	{
		this.isMandatory = builder.isMandatory;
		this.url = builder.url;
		this.title = builder.title;
	}

	public boolean isMandatory()
	{
		return isMandatory;
	}

	public String getUrl()
	{
		return url;
	}

	public String getTitle()
	{
		return title;
	}
}
