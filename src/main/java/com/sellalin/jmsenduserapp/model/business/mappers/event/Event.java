/*
 * Parcelable model of an event: an id, title, offers (Bundle), address, description, display
 * dates, contact details, images, a coordinate array and a list of Parking entries. It is built
 * with its nested Builder and sent between Android components. writeToParcel and the Parcel
 * constructor must stay in lockstep: two strings, the Bundle list, ten strings, the coordinate
 * array, then the Parking list. Both lists go through writeList and readArrayList. Each Bundle is
 * written as a Parcelable, and each Parking, which implements only Serializable, is written
 * through Java serialization.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellalin.jmsenduserapp.model.business.parking.Parking;

import java.util.List;

public class Event implements Parcelable {

    private String id;
    private String title;
    private List<Bundle> bundles;
    private String address;
    private String description;
    private String displayEndDate;
    private String displayStartDate;
    private String email;
    private String image;
    private String imageUrl;
    private String phoneNumber;
    private String webSite;
    private Double[] coordinates;
    private List<Parking> parkings;

    /**
     * Copies references, not contents. The built Event shares the builder's lists and coordinate
     * array, so changing those after build() also changes the Event.
     */
    private Event(Builder builder) {
        id = builder.id;
        title = builder.title;
        bundles = builder.bundles;
        address = builder.address;
        description = builder.description;
        displayEndDate = builder.displayEndDate;
        displayStartDate = builder.displayStartDate;
        email = builder.email;
        image = builder.image;
        imageUrl = builder.imageUrl;
        phoneNumber = builder.phoneNumber;
        webSite = builder.webSite;
        coordinates = builder.coordinates;
        parkings = builder.parkings;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this Event.
     */
    public List<Bundle> getBundles() {
        return bundles;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayEndDate() {
        return displayEndDate;
    }

    public String getDisplayStartDate() {
        return displayStartDate;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebSite() {
        return webSite;
    }

    /**
     * Null when no coordinates were set, or when a null array was parcelled.
     */
    public Double[] getCoordinates() {
        return coordinates;
    }

    public List<Parking> getParkings() {
        return parkings;
    }

    /**
     * Mirrors writeToParcel field by field. readArrayList needs a class loader that can resolve
     * the class names writeValue stored for each element, which is why Bundle's and Parking's
     * loaders are passed. A list written as null reads back as null.
     */
    public Event(Parcel in) {
        id = in.readString();
        title = in.readString();
        bundles = in.readArrayList(Bundle.class.getClassLoader());
        address = in.readString();
        description = in.readString();
        displayEndDate = in.readString();
        displayStartDate = in.readString();
        email = in.readString();
        image = in.readString();
        imageUrl = in.readString();
        phoneNumber = in.readString();
        webSite = in.readString();
        // coordinates are written with writeArray, so they are read back the same way
        Object[] values = in.readArray(Double.class.getClassLoader());
        // A null array written by writeArray reads back as null, leaving coordinates null rather
        // than empty. Otherwise each element is cast back to Double, so {45.1, 9.2} is rebuilt as
        // a two-element Double[].
        if (values != null) {
            coordinates = new Double[values.length];
            for (int i = 0; i < values.length; i++) {
                coordinates[i] = (Double) values[i];
            }
        }
        // Parking entries come back through Java serialization because Parking implements
        // Serializable. Every object a Parking holds must therefore also be serializable for this
        // read, and the matching write, to succeed.
        parkings = in.readArrayList(Parking.class.getClassLoader());

    }

    public static class Builder {
        private String id;
        private String title;
        private List<Bundle> bundles;
        private String address;
        private String description;
        private String displayEndDate;
        private String displayStartDate;
        private String email;
        private String image;
        private String imageUrl;
        private String phoneNumber;
        private String webSite;
        private Double[] coordinates;
        private List<Parking> parkings;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBundles(List<Bundle> bundles) {
            this.bundles = bundles;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDisplayEndDate(String displayEndDate) {
            this.displayEndDate = displayEndDate;
            return this;
        }

        public Builder setDisplayStartDate(String displayStartDate) {
            this.displayStartDate = displayStartDate;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setWebSite(String webSite) {
            this.webSite = webSite;
            return this;
        }

        public Builder setCoordinates(Double[] coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder setParkings(List<Parking> parkings) {
            this.parkings = parkings;
            return this;
        }

        /**
         * Each call makes a new Event from the builder's current values; unset fields stay null.
         */
        public Event build() {
            return new Event(this);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeList(bundles);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(displayEndDate);
        dest.writeString(displayStartDate);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(imageUrl);
        dest.writeString(phoneNumber);
        dest.writeString(webSite);
        // writeArray stores each Double with its own type tag. That is why the constructor reads
        // an Object[] and casts element by element.
        dest.writeArray(coordinates);
        dest.writeList(parkings);
    }

    /**
     * Android looks this static field up by name when it reconstructs an Event from a Parcel. It
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
