/*
 * The Builder, declared above the fields, collects id, label and value, and build() copies them
 * into a ParkingTariff that is read through getters. Only ParkingTariff is Serializable; the
 * Builder is not.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.io.Serializable;

/**
 * One labelled price of a parking profile. Once built, its fields cannot be changed.
 */
public class ParkingTariff implements Serializable
{
	public static class Builder
	{
		private String id;
		private String label;
		/**
		 * This is boxed, so a tariff built without a value returns null from getValue.
		 */
		private Double value;

		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		public Builder setLabel(String label)
		{
			this.label = label;
			return this;
		}

		public Builder setValue(Double value)
		{
			this.value = value;
			return this;
		}

		public ParkingTariff build()
		{
			return new ParkingTariff(this);
		}
	}

	private String id;
	private String label;
	private Double value;

	private ParkingTariff(Builder builder)
	{
		this.id = builder.id;
		this.label = builder.label;
		this.value = builder.value;
	}

	public String getId()
	{
		return id;
	}

	public String getLabel()
	{
		return label;
	}

	public Double getValue()
	{
		return value;
	}
}
