/*
 * The Builder takes each field through a chained setter, and build() copies all five into a
 * ParkingTimeSchedule that is read back through getters. Nothing is parsed or checked: from and to
 * stay the strings given, and any field that was not set is null.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.io.Serializable;

/**
 * One opening period of a parking profile: a day label with its from/to times. Once built, its
 * fields cannot be changed.
 */
public class ParkingTimeSchedule implements Serializable
{
	public static class Builder
	{
		private String id;
		private String from;
		private String to;
		private String label;
		/**
		 * Like every Java enum, this one is Serializable, so a schedule serializes together with
		 * its period, written by its name.
		 */
		private ParkingTimeSchedulePeriod period;

		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		public Builder setFrom(String from)
		{
			this.from = from;
			return this;
		}

		public Builder setTo(String to)
		{
			this.to = to;
			return this;
		}

		public Builder setLabel(String label)
		{
			this.label = label;
			return this;
		}

		public Builder setPeriod(ParkingTimeSchedulePeriod period)
		{
			this.period = period;
			return this;
		}

		/**
		 * Each call returns a new schedule with the builder's current values.
		 */
		public ParkingTimeSchedule build()
		{
			return new ParkingTimeSchedule(this);
		}
	}

	private String id;
	private String from;
	private String to;
	private String label;
	private ParkingTimeSchedulePeriod period;

	private ParkingTimeSchedule(Builder builder)
	{
		this.id = builder.id;
		this.from = builder.from;
		this.to = builder.to;
		this.label = builder.label;
		this.period = builder.period;
	}

	public String getId()
	{
		return id;
	}

	public String getFrom()
	{
		return from;
	}

	public String getTo()
	{
		return to;
	}

	public String getLabel()
	{
		return label;
	}

	public ParkingTimeSchedulePeriod getPeriod()
	{
		return period;
	}
}
