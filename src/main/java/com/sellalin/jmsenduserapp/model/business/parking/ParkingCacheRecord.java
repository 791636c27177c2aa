/*
 * Caches data for one parking, keyed by parkingId: optional coordinates, distance and duration
 * text, an occupancy, and the moment the record was made. Records with the same parkingId compare
 * equal, so a set or map keeps one record per parking.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import org.joda.time.DateTime;

public class ParkingCacheRecord
{

	private String			parkingId;
	private Double			latitude;
	private Double			longitude;
	private String			distance;
	private String			duration;
	private DateTime		insertionDateTime;
	private ParkingOccupancy	occupancy;

	public ParkingCacheRecord(String parkingId)
	{
		this.parkingId = parkingId;
		// Stamped with the current time when the record is built; setInsertionDateTime can
		// overwrite the stamp later.
		this.insertionDateTime = new DateTime();
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;

		if (other == null || getClass() != other.getClass())
			return false;

		// parkingId must be non-null here or this throws NullPointerException; only hashCode
		// tolerates null, mapping it to 0.
		return (parkingId.equals(((ParkingCacheRecord) other).getParkingId()));
	}

	@Override
	public int hashCode()
	{
		return parkingId == null ? 0 : parkingId.hashCode();
	}

	public void setCoordinates(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/**
	 * Coordinates stay null until setCoordinates is called, so both getters throw the checked
	 * exception instead of unboxing null.
	 */
	public double getLatitude() throws NoCoordinateProvidedException
	{
		if (latitude == null)
			throw new NoCoordinateProvidedException("No coordinate was provided, so is not possible return the latitude");

		return latitude;
	}

	public double getLongitude() throws NoCoordinateProvidedException
	{
		if (longitude == null)
			throw new NoCoordinateProvidedException("No coordinate was provided, so is not possible return the longitude");

		return longitude;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public String getDistance()
	{
		return distance;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setInsertionDateTime(DateTime insertionDateTime)
	{
		this.insertionDateTime = insertionDateTime;
	}

	public void setOccupancy(ParkingOccupancy occupancy)
	{
		this.occupancy = occupancy;
	}

	public ParkingOccupancy getOccupancy()
	{
		return occupancy;
	}

	public String getParkingId()
	{
		return parkingId;
	}

	public DateTime getInsertionDateTime()
	{
		return insertionDateTime;
	}

	/**
	 * Declared as an inner class, so each instance is bound to an enclosing ParkingCacheRecord and
	 * outside code must create it through a record instance.
	 */
	public class NoCoordinateProvidedException extends Exception
	{
		public NoCoordinateProvidedException()
		{
			this("No coordinate was provided");
		}

		NoCoordinateProvidedException(String msg)
		{
			super(msg);
		}
	}
}
