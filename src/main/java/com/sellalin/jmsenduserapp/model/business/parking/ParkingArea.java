/*
 * Holds one node of a parking hierarchy, tagged with a Type value, along with its names, path,
 * address, booking flag and a latitude/longitude pair, and lets it cross Android component
 * boundaries as a Parcelable. Instances come either from the chained Builder, whose setters each
 * return the builder until build(), or from CREATOR reading a Parcel that writeToParcel filled.
 * Identity for equals and hashCode rests on the pair jwParkingId and id.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingArea implements Parcelable
{
	public enum Type
    {
        GENERIC, COMPANY, SITE, PARKING, AREA,  LOCATION
	}

	public static class Builder
	{
		private String jwCompanyId;
		private String id;
		private String name;
		private String shortName;
		private String path;
		private String address;
		private boolean bookingAllowed;
		/**
		 * Slot 0 holds latitude and slot 1 longitude; each stays null until its setter is called.
		 */
		private Double[] coordinates = new Double[2];
		private Type type;

		public Builder setJwCompanyId(String jwCompanyId)
		{
			this.jwCompanyId = jwCompanyId;
			return this;
		}

		public Builder setId(String id)
		{
			this.id = id;
			return this;
		}

		public Builder setName(String name)
		{
			this.name = name;
			return this;
		}

		public Builder setShortName(String shortName)
		{
			this.shortName = shortName;
			return this;
		}

		public Builder setPath(String path)
		{
			this.path = path;
			return this;
		}

		public Builder setAddress(String address)
		{
			this.address = address;
			return this;
		}

		public Builder setBookingAllowed(boolean bookingAllowed)
		{
			this.bookingAllowed = bookingAllowed;
			return this;
		}

		public Builder setLatitude(double latitude)
		{
			this.coordinates[0] = latitude;
			return this;
		}

		public Builder setLongitude(Double longitude)
		{
			this.coordinates[1] = longitude;
			return this;
		}

		public Builder setType(Type type)
		{
			this.type = type;
			return this;
		}

		public ParkingArea build()
		{
			return new ParkingArea(this);
		}
	}

	private String jwParkingId;
	private String id;
	private String name;
	private String shortName;
	private String path;
	private String address;
	private boolean bookingAllowed;
	private Double[] coordinates = new Double[2];
	private Type type;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
	 * names, so adding or moving a field in one method but not the other shifts every later value.
	 */
	protected ParkingArea(Parcel in)
	{
		jwParkingId = in.readString();
		id = in.readString();
		name = in.readString();
		shortName = in.readString();
		path = in.readString();
		address = in.readString();
		bookingAllowed = in.readByte() != 0;
		// readValue gives back null when null was written, so an unset coordinate survives the
		// round trip as null.
		coordinates[0] = (Double) in.readValue(Double.class.getClassLoader());
		coordinates[1] = (Double) in.readValue(Double.class.getClassLoader());
		// Type is an enum, so it travels as a Serializable; a null type is written and read back
		// as null.
		type = (Type) in.readSerializable();
	}

	private ParkingArea(Builder builder)
	{
		// The builder's jwCompanyId value is what the built area exposes as jwParkingId, so it
		// takes part in equals and hashCode.
		this.jwParkingId = builder.jwCompanyId;
		this.id = builder.id;
		this.name = builder.name;
		this.path = builder.path;
		this.shortName = builder.shortName;
		this.address = builder.address;
		this.bookingAllowed = builder.bookingAllowed;
		this.coordinates = builder.coordinates;
		this.type = builder.type;
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(jwParkingId);
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(shortName);
		dest.writeString(path);
		dest.writeString(address);
		// The flag goes out as byte 1 or 0, and the Parcel constructor treats any non-zero byte as
		// true.
		dest.writeByte((byte) (bookingAllowed ? 1 : 0));
		dest.writeValue(coordinates[0]);
		dest.writeValue(coordinates[1]);
		dest.writeSerializable(type);
	}

	public String getId()
	{
		return id;
	}

	public String getJwParkingId()
	{
		return jwParkingId;
	}

	public String getName()
	{
		return name;
	}

	public String getShortName()
	{
		return shortName;
	}

	public String getPath()
	{
		return path;
	}

	public String getAddress()
	{
		return address;
	}

	public boolean isBookingAllowed()
	{
		return bookingAllowed;
	}

	public Double[] getCoordinates()
	{
		return coordinates;
	}

	public Double getLatitude()
	{
		return this.coordinates[0];
	}

	public Double getLongitude()
	{
		return this.coordinates[1];
	}

	public Type getType()
	{
		return type;
	}

	public static final Creator<ParkingArea> CREATOR = new Creator<ParkingArea>()
	{
		@Override
		public ParkingArea createFromParcel(Parcel in)
		{
			return new ParkingArea(in);
		}

		@Override
		public ParkingArea[] newArray(int size)
		{
			return new ParkingArea[size];
		}
	};

	@SuppressWarnings("SimplifiableIfStatement")
	@Override
	public boolean equals(Object object)
	{
		if (object == null)
		{
			return false;
		}

		if (!(object instanceof ParkingArea))
		{
			return false;
		}

		ParkingArea other = (ParkingArea) object;

		// Both ids of this object must be non-null and must match the other's. For example, two
		// areas whose id is "7" but whose jwParkingId is null are not equal, and in that case an
		// area is not equal even to itself.
		if (this.id != null && this.jwParkingId != null && this.id.equals(other.id) && this.jwParkingId.equals(other.jwParkingId))
			return true;

		return false;
	}

	@Override
	public int hashCode()
	{
		// Joins the two ids with an underscore, so "12" and "A3" hash as the string "12_A3". A
		// null id becomes the text "null" in the joined string.
		return (jwParkingId + "_" + id).hashCode();
	}
}
