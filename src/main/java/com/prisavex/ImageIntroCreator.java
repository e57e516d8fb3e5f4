/*
 * Parcelable creator that rebuilds CameraShow.ImageIntro objects from a Parcel by reading imageUrl
 * and then description as strings. That order must match the order in which the strings were
 * written. newArray returns an array of the requested size with every slot null, for the framework
 * to fill.
 */
package com.prisavex;

import android.os.Parcel;
import android.os.Parcelable;

class ImageIntroCreator implements Parcelable.Creator<CameraShow.ImageIntro> {

    public CameraShow.ImageIntro readImageIntro( Parcel parcel ) {

        CameraShow.ImageIntro intro = new CameraShow.ImageIntro();
        intro.imageUrl = parcel.readString();
        intro.description = parcel.readString();
        return intro;
    }

    public CameraShow.ImageIntro[] newImageIntroArray( int size ) {

        return new CameraShow.ImageIntro[size];
    }

    @Override
    public CameraShow.ImageIntro createFromParcel( Parcel parcel ) {

        return readImageIntro( parcel );
    }

    @Override
    public CameraShow.ImageIntro[] newArray( int size ) {

        return newImageIntroArray( size );
    }
}
