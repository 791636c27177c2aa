/*
 * Groups a parking's external links with a mandatory flag and a version number. Values are set on
 * the chained Builder, and the built object exposes them only through getters.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkingExternalLinks implements Serializable
{
	public static class Builder
	{
		private boolean areMandatory;
		private int version;
		private List<ParkingLinks> links;

		public Builder setAreMandatory(boolean areMandatory)
		{
			this.areMandatory = areMandatory;
			return this;
		}

		public Builder setVersion(int version)
		{
			this.version = version;
			return this;
		}

		public Builder setLinks(List<ParkingLinks> links)
		{
			// A null list is replaced with an empty one, so links is null after build() only when
			// setLinks was never called.
			if (links != null)
				this.links = links;
			else
				this.links = new ArrayList<>();

			return this;
		}

		public ParkingExternalLinks build()
		{
			return new ParkingExternalLinks(this);
		}
	}

	private boolean areMandatory;
	private int version;
	private List<ParkingLinks> links;

	private ParkingExternalLinks(Builder builder)
	{
		this.areMandatory = builder.areMandatory;
		this.version = builder.version;
		this.links = builder.links;
	}

	public boolean isAreMandatory()
	{
		return areMandatory;
	}

	public int getVersion()
	{
		return version;
	}

	public List<ParkingLinks> getLinks()
	{
		return links;
	}
}
