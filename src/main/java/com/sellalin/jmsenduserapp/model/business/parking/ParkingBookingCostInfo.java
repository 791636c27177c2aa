package com.sellalin.jmsenduserapp.model.business.parking;

import com.sellalin.jmsenduserapp.model.business.Cost;

/**
 * The booking cost of one area of a parking. The cost stays null when the server gave none.
 */
public class ParkingBookingCostInfo
{
	private final String areaId;
	private Cost cost;

	public ParkingBookingCostInfo(String areaId)
	{
		this.areaId = areaId;
	}

	public String getAreadId()
	{
		return areaId;
	}

	public Cost getCost()
	{
		return cost;
	}

	public void setCost(Cost cost)
	{
		this.cost = cost;
	}
}
