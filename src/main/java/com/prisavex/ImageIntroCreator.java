package com.prisavex;

import android.os.Parcel;
import android.os.Parcelable;

class ImageIntroCreator implements Parcelable.Creator<CameraShow.ImageIntro> {

    public CameraShow.ImageIntro readImageIntro( Parcel parcel ) {

        CameraShow.ImageIntro introse = new CameraShow.ImageIntro();
        introse.imageUrl = parcel.readString();
        introse.description = parcel.readString();
        return introse;
    }

    public CameraShow.ImageIntro[] newImageIntroArray( int paramSize ) {

        return new CameraShow.ImageIntro[paramSize];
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
