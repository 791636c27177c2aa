/*
 * Describes one walkthrough page: its layout, background, static image or GIF resource, title,
 * description, index and the fragment that displays it. Pages are built through PageBuilder, which
 * validates its settings before constructing the page, and can be written to and read back from a
 * Parcel. The fragment is not written, so a page read from a Parcel has a null fragment.
 */
package com.bririno.walkthrough;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.InvalidObjectException;

/**
 * This entity contains all the information useful to the walkthrough:
 * the <code>image</code>, the <code>title</code>, <code>index</code> and the <code>description</code>
 */

public class WalkthroughPage implements Parcelable {

  private final int layout;
  private final int background;
  private final int image;
  private final int gifImageResourceId;
  /**
   * Chooses whether the page shows gifImageResourceId or image.
   */
  private final boolean isGifPage;
  private final String title;
  private final String description;
  private final WalkthroughPageFragment fragment;
  private final int index;

  private WalkthroughPage(PageBuilder builder) {
    image = builder.image;
    background = builder.background;
    gifImageResourceId = builder.gifImageResourceId;
    title = builder.title;
    description = builder.description;
    layout = builder.layout;
    fragment = builder.fragment;
    isGifPage = builder.isGifPage;
    index = builder.index;
  }

  public int getGIF() {
    return gifImageResourceId;
  }

  public boolean isGifPage() {
    return isGifPage;
  }

  public String getDescription() {
    return description;
  }

  public int getImage() {
    return image;
  }

  public int getBackground() {
    return background;
  }

  public String getTitle() {
    return title;
  }

  public int getLayout() {
    return layout;
  }

  public WalkthroughPageFragment getFragment() {
    return fragment;
  }

  public int getIndex() {
    return index;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; a change to one order must be
   * matched in the other.
   */
  private WalkthroughPage(Parcel in) {
    background = in.readInt();
    image = in.readInt();
    gifImageResourceId = in.readInt();
    title = in.readString();
    description = in.readString();
    layout = in.readInt();
    fragment = null;
    index = in.readInt();
    isGifPage = in.readByte() != 0;
  }

  public static final Creator<WalkthroughPage> CREATOR = new Creator<WalkthroughPage>() {
    @Override
    public WalkthroughPage createFromParcel(Parcel in) {
      return new WalkthroughPage(in);
    }

    @Override
    public WalkthroughPage[] newArray(int size) {
      return new WalkthroughPage[size];
    }
  };

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(background);
    dest.writeInt(image);
    dest.writeInt(gifImageResourceId);
    dest.writeString(title);
    dest.writeString(description);
    dest.writeInt(layout);
    dest.writeInt(index);
    // The boolean goes out as byte 1 or 0, and the reading constructor maps any nonzero byte back
    // to true.
    dest.writeByte((byte) (isGifPage ? 1 : 0));
  }

  /**
   * Builder for Walkthrough page
   */
  public static class PageBuilder<T extends WalkthroughPageFragment> {

    /**
     * Title, description, layout and fragment are fixed by the constructor; the other settings
     * default to 0 or false until their setters are called.
     */
    private final String title;
    private final String description;
    private final int layout;
    private final T fragment;
    private int image;
    private int background;
    private boolean isGifPage;
    private int gifImageResourceId;
    private int index;

    public PageBuilder(String title, String description, int layout, T fragment) {
      this.title = title;
      this.description = description;
      this.layout = layout;
      this.fragment = fragment;
    }

    /**
     * Clears the GIF flag, so the last call among setImage, setGifImageResourceId and setIsGifPage
     * decides the page type: setGifImageResourceId(a).setImage(b) builds a non-GIF page that still
     * keeps a.
     */
    public PageBuilder setImage(int image) {
      this.image = image;
      this.isGifPage = false;
      return this;
    }

    public PageBuilder setIndex(int index) {
      this.index = index;
      return this;
    }

    public PageBuilder setBackground(int background) {
      this.background = background;
      return this;
    }

    public PageBuilder setGifImageResourceId(int gifImageResourceId) {
      this.gifImageResourceId = gifImageResourceId;
      this.isGifPage = true;
      return this;
    }

    public PageBuilder setIsGifPage(boolean isGifPage) {
      this.isGifPage = isGifPage;
      return this;
    }

    /**
     * Throws InvalidObjectException when validation fails; otherwise copies every builder setting
     * into a new page.
     */
    public WalkthroughPage build() throws InvalidObjectException {
      validate();
      return new WalkthroughPage(this);
    }

    /**
     * Only GIF pages must have a nonzero background; a page without the GIF flag passes even with
     * background 0.
     */
    private void validate() throws InvalidObjectException {
      if (isGifPage) {
        if (background == 0) {
          throw new InvalidObjectException("You must provide also a background resource");
        }
      }
    }
  }
}
