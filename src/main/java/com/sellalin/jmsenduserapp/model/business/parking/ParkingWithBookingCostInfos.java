/*
 * Extends Parking with a list of booking cost entries, each tied to an area id. It answers two
 * lookups on that list: the cheapest entry, and the entry for a given area.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import java.util.List;

public class ParkingWithBookingCostInfos extends Parking
{
	public static class Builder extends Parking.Builder
	{
		private List<ParkingBookingCostInfo> bookingCostInfos;

		public Builder setBookingCostInfos(List<ParkingBookingCostInfo> costsInfo)
		{
			this.bookingCostInfos = costsInfo;
			return this;
		}

		@Override
		public ParkingWithBookingCostInfos build()
		{
			// The private constructor only hands the builder to the superclass, so the cost list
			// is attached here, after construction.
			ParkingWithBookingCostInfos parking = new ParkingWithBookingCostInfos(this);
			parking.bookingCostInfos = this.bookingCostInfos;
			return parking;
		}
	}

	private List<ParkingBookingCostInfo> bookingCostInfos;

	private ParkingWithBookingCostInfos(Builder builder)
	{
		super(builder);
	}

	public List<ParkingBookingCostInfo> getBookingCostInfos()
	{
		return bookingCostInfos;
	}

	public ParkingBookingCostInfo getLowerBookingCostInfo()
	{
		ParkingBookingCostInfo lowerBookingCostInfo = null;

		if (bookingCostInfos != null)
		{
			for (ParkingBookingCostInfo currentCostInfo : bookingCostInfos)
			{
				// Strict less-than keeps the first of equal costs, so costs 5, 3, 3 yield the
				// first 3. A null or empty list yields null.
				if (lowerBookingCostInfo == null || currentCostInfo.getCost().getValue() < lowerBookingCostInfo.getCost().getValue())
					lowerBookingCostInfo = currentCostInfo;
			}
		}

		return lowerBookingCostInfo;
	}

	public ParkingBookingCostInfo getBookingCostInfo(ParkingArea area)
	{
		// Either a missing list or a missing area ends the lookup with null, before any entry is
		// touched.
		if (this.bookingCostInfos == null || area == null)
			return null;

		for (ParkingBookingCostInfo bookingCostInfo : this.bookingCostInfos)
		{
			// Returns the first entry whose area id equals the area's id; if none matches, the
			// loop ends and the method returns null.
			if (bookingCostInfo.getAreadId().equals(area.getId()))
				return bookingCostInfo;
		}
		return null;
	}

}
