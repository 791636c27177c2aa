/*
 * Wraps the occupancy counts copied from a DTO and turns them into the fraction of capacity still
 * free.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import com.sellalin.jmsenduserapp.model.business.OccupancyPercentageCalculationException;
import com.brivemex.sdk.api.services.parking.response.parking.OccupancyDTO;

public class ParkingOccupancy
{
	private Integer actualValue;
	private Integer limitValue;

	/**
	 * Both counts are copied once at construction; a null DTO throws NullPointerException here.
	 */
	public ParkingOccupancy(OccupancyDTO occupancy)
	{
		this.actualValue = occupancy.getActualValue();
		this.limitValue = occupancy.getLimitValue();
	}

	public Integer getActualValue()
	{
		return actualValue;
	}

	public Integer getLimitValue()
	{
		return limitValue;
	}

	/**
	 * Returns (limit - actual) / limit. For example, a limit of 200 and an actual value of 150
	 * give 50 / 200 = 0.25. It throws instead when either count is null, when the limit is zero,
	 * or when the actual value exceeds the limit.
	 */
	public float getPercentage() throws OccupancyPercentageCalculationException
	{
		if (actualValue == null)
		{
			throw new OccupancyPercentageCalculationException("Percentage cannot be calculate with null actualValue.");
		}

		if (limitValue == null)
		{
			throw new OccupancyPercentageCalculationException("Percentage cannot be calculate with null limitValue.");
		}

		if (limitValue == 0)
		{
			throw new OccupancyPercentageCalculationException("Percentage cannot be calculate with limitValue == 0.");
		}
		
		// The int difference is widened to float, so the final division is done in floating point
		// and does not truncate to 0.
		float percentage = this.limitValue - this.actualValue;

		if (percentage < 0)
		{
			throw new OccupancyPercentageCalculationException("Percentage cannot be negative.");
		}

		return percentage / this.limitValue;
	}
}
