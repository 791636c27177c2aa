/*
 * Carries the descriptive profile of one parking: pictures with a default index, time schedules,
 * tariffs, services text, a rating, opening-hours and feature types, contact details and external
 * links. Every value is set on the chained Builder, and build() copies each one into the profile
 * field by field. After that, lastUpdateTimestamp is the only value that can still change.
 * Implementing Serializable lets the whole profile be stored or passed on at once.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParkingProfile implements Serializable
{
	public static class Builder
	{
		private String id;
		private Date lastUpdateTimestamp;
		/**
		 * Not checked against pictures, so code that indexes with it must handle null and
		 * out-of-range values.
		 */
		private Integer defaultPictureIndex;
		/**
		 * The three lists start empty so that an unset list reads as empty. Their setters still
		 * accept null, and the built profile then returns null.
		 */
		private List<String> pictures = new ArrayList<>();
		private List<ParkingTimeSchedule> timeSchedules = new ArrayList<>();
		private List<ParkingTariff> tariffs = new ArrayList<>();
		private String services;
		private Double rate;
		private ParkingProfileOpeningHoursType openingHoursType;
		/**
		 * Unlike the other lists, featuresType has no default and stays null unless
		 * setFeaturesType is called.
		 */
		private List<ParkingProfileFeaturesType> featuresType;
		private String email;
		private String phoneNumber;
		private String webSite;
		private ParkingExternalLinks externalLinks;

		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		public Builder setLastUpdateTimestamp(Date lastUpdateTimestamp)
		{
			this.lastUpdateTimestamp = lastUpdateTimestamp;
			return this;
		}

		public Builder setDefaultPictureIndex(Integer defaultPictureIndex)
		{
			this.defaultPictureIndex = defaultPictureIndex;
			return this;
		}

		public Builder setPictures(List<String> pictures)
		{
			// Stores the caller's list itself, so later changes to that list show through every
			// profile built from this builder.
			this.pictures = pictures;
			return this;
		}

		public Builder setTimeSchedules(List<ParkingTimeSchedule> timeSchedules)
		{
			this.timeSchedules = timeSchedules;
			return this;
		}

		public Builder setTariffs(List<ParkingTariff> tariffs)
		{
			this.tariffs = tariffs;
			return this;
		}

		public Builder setServices(String services)
		{
			this.services = services;
			return this;
		}

		public Builder setRate(Double rate)
		{
			this.rate = rate;
			return this;
		}

		public Builder setOpeningHoursType(ParkingProfileOpeningHoursType openingHoursType)
		{
			this.openingHoursType = openingHoursType;
			return this;
		}

		public Builder setFeaturesType(List<ParkingProfileFeaturesType> featuresType)
		{
			this.featuresType = featuresType;
			return this;
		}

		public Builder setEmail(String email)
		{
			this.email = email;
			return this;
		}

		public Builder setPhoneNumber(String phoneNumber)
		{
			this.phoneNumber = phoneNumber;
			return this;
		}

		public Builder setWebSite(String webSite)
		{
			this.webSite = webSite;
			return this;
		}

		public Builder setExternalLinks(ParkingExternalLinks externalLinks)
		{
			this.externalLinks = externalLinks;
			return this;
		}

		public ParkingProfile build()
		{
			return new ParkingProfile(this);
		}
	}

	private String id;
	private Date lastUpdateTimestamp;
	private Integer defaultPictureIndex;
	/**
	 * Reassigned in the constructor, so this empty default only matters if another constructor is
	 * added.
	 */
	private List<String> pictures = new ArrayList<>();
	private List<ParkingTimeSchedule> timeSchedules = new ArrayList<>();
	private List<ParkingTariff> tariffs = new ArrayList<>();
	private String services;
	private Double rate;
	private ParkingProfileOpeningHoursType openingHoursType;
	private List<ParkingProfileFeaturesType> featuresType;
	private String email;
	private String phoneNumber;
	private String webSite;
	private ParkingExternalLinks externalLinks;

	/**
	 * Copies each builder field once. Lists are shared with the builder rather than duplicated, so
	 * one builder can produce several profiles that share the same lists.
	 */
	private ParkingProfile(Builder builder)
	{
		this.id = builder.id;
		this.lastUpdateTimestamp = builder.lastUpdateTimestamp;
		this.defaultPictureIndex = builder.defaultPictureIndex;
		this.pictures = builder.pictures;
		this.timeSchedules = builder.timeSchedules;
		this.tariffs = builder.tariffs;
		this.services = builder.services;
		this.rate = builder.rate;
		this.openingHoursType = builder.openingHoursType;
		this.featuresType = builder.featuresType;
		this.email = builder.email;
		this.phoneNumber = builder.phoneNumber;
		this.webSite = builder.webSite;
		this.externalLinks = builder.externalLinks;
	}

	public String getId()
	{
		return id;
	}

	public Integer getDefaultPictureIndex()
	{
		return defaultPictureIndex;
	}

	public List<String> getPictures()
	{
		return pictures;
	}

	public List<ParkingTimeSchedule> getTimeSchedules()
	{
		return timeSchedules;
	}

	public List<ParkingTariff> getTariffs()
	{
		return tariffs;
	}

	/**
	 * The only setter on a built profile, so the timestamp can be refreshed without rebuilding the
	 * whole profile.
	 */
	public void setLastUpdateTimestamp(Date lastUpdateTimestamp)
	{
		this.lastUpdateTimestamp = lastUpdateTimestamp;
	}

	public Date getLastUpdateTimestamp()
	{
		return lastUpdateTimestamp;
	}

	public String getServices()
	{
		return services;
	}

	public Double getRate()
	{
		return rate;
	}

	public ParkingProfileOpeningHoursType getOpeningHoursType()
	{
		return openingHoursType;
	}

	public List<ParkingProfileFeaturesType> getFeaturesType()
	{
		return featuresType;
	}

	public String getEmail()
	{
		return email;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public String getWebSite()
	{
		return webSite;
	}

	public ParkingExternalLinks getExternalLinks()
	{
		return externalLinks;
	}
}
