// Stand-in for the multiple-image-select library (not served): the picked image it returns.
package com.darsh.multipleimageselect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
  public long id;
  public String name;
  public String path;
  public boolean isSelected;

  public Image(long id, String name, String path, boolean isSelected) {
    this.id = id;
    this.name = name;
    this.path = path;
    this.isSelected = isSelected;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    dest.writeString(path);
  }

  public static final Creator<Image> CREATOR = new Creator<Image>() {
    @Override
    public Image createFromParcel(Parcel source) {
      // A copy read back from a parcel always gets isSelected true in this stub, while the
      // library's parcel constructor leaves it false.
      return new Image(source.readLong(), source.readString(), source.readString(), true);
    }

    @Override
    public Image[] newArray(int size) {
      return new Image[size];
    }
  };
}
