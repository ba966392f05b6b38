/*
 * Wraps a list of VipUserItemBean entries, each of which can be written to and rebuilt from an
 * Android Parcel.
 */
package cn.tellazo.hdzx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VipUserBean implements Serializable {
    public List<VipUserItemBean> list;

    public static class VipUserItemBean implements Parcelable {
        public String username;
        public String mobile;
        public String headimgurl;
        public String user_id;
        public boolean isSelect;

        /**
         * Reads fields in exactly the order writeToParcel writes them: four strings, then a byte.
         * Reordering either side assigns values to the wrong fields.
         */
        protected VipUserItemBean(Parcel in) {
            username = in.readString();
            mobile = in.readString();
            headimgurl = in.readString();
            user_id = in.readString();
            // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
            isSelect = in.readByte() != 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(username);
            dest.writeString(mobile);
            dest.writeString(headimgurl);
            dest.writeString(user_id);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild items and typed arrays from
         * a Parcel, so its name and modifiers must stay as they are.
         */
        public static final Creator<VipUserItemBean> CREATOR = new Creator<VipUserItemBean>() {
            @Override
            public VipUserItemBean createFromParcel(Parcel in) {
                return new VipUserItemBean(in);
            }

            @Override
            public VipUserItemBean[] newArray(int size) {
                return new VipUserItemBean[size];
            }
        };
    }
}
