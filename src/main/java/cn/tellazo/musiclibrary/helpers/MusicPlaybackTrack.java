/*
 * Describes one playable item, with its id, media location, access flags and display details, and
 * lets it cross process boundaries as a Parcelable. writeToParcel and the Parcel constructor must
 * handle fields in the same order, and CREATOR rebuilds instances from a parcel.
 */
package cn.tellazo.musiclibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import cn.tellazo.musiclibrary.utils.TimberUtils;

/**
 * 封装播放对象
 */
public class MusicPlaybackTrack implements Parcelable {
    /**
     * 当前歌曲的来源(如专辑，播放列表或不同播放之间产生的分割)
     */
    public TimberUtils.IdType mSourceType;
    /**
     * 当前歌曲的id
     */
    public String mCourseId;

    /**
     * 当前歌曲的来源（如专辑，播放列表或不同播放之间产生的分割）中的位置
     */
    public int mSourcePosition;

    //播放路径
    public String mPath; // Music file path

    //是否试听
    public int isAttempt;

    //是否已购买
    public int isPay;

    //售卖类型
    public int saleType;

    /**
     *是音频还是视频
     */
    public int isAudio;

    /**
     *当前播放专辑的名称
     **/
    public String sourceName;

    /**
     *当前播放专辑的作者
     **/
    public String sourceAuthor;

    /**
     *当前播放专辑的封面
     **/
    public String coverPath;

    /**
     *当播放音频时，需将播放进度保存
     */
    public String studyProgress;

    /**
     * mSourceType is left null and mSourcePosition 0, and courseImg is stored as coverPath.
     */
    public MusicPlaybackTrack(String courseId, String path, int isAudio, int isAttempt, int isPay, int saleType,
                              String sourceName, String sourceAuthor, String courseImg, String studyProgress) {
        mCourseId = courseId;
        mPath = path;
        this.isAudio = isAudio;
        this.isAttempt = isAttempt;
        this.isPay = isPay;
        this.saleType = saleType;
        this.sourceName = sourceName;
        this.sourceAuthor = sourceAuthor;
        this.coverPath = courseImg;
        this.studyProgress = studyProgress;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them: two strings, four ints, then
     * four strings. mSourceType and mSourcePosition are not in the parcel, so an unparcelled copy
     * has them at null and 0.
     */
    public MusicPlaybackTrack(Parcel in) {
        mCourseId = in.readString();
        mPath = in.readString();
        isAudio = in.readInt();
        isAttempt = in.readInt();
        isPay = in.readInt();
        saleType = in.readInt();
        sourceName = in.readString();
        sourceAuthor = in.readString();
        coverPath = in.readString();
        studyProgress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCourseId);
        dest.writeString(mPath);
        dest.writeInt(isAudio);
        dest.writeInt(isAttempt);
        dest.writeInt(isPay);
        dest.writeInt(saleType);
        dest.writeString(sourceName);
        dest.writeString(sourceAuthor);
        dest.writeString(coverPath);
        dest.writeString(studyProgress);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MusicPlaybackTrack) {
            MusicPlaybackTrack musicPlaybackTrack = (MusicPlaybackTrack)obj;
            if (musicPlaybackTrack != null) {
                // Two tracks match only when id, source type and source position all match, so the
                // same course at a different place in its source is a separate entry.
                return mCourseId.equals(musicPlaybackTrack.mCourseId)
                        && mSourceType == musicPlaybackTrack.mSourceType
                        && mSourcePosition == musicPlaybackTrack.mSourcePosition;
            }
        }
        // Objects that are not tracks fall back to identity comparison.
        return super.equals(obj);
    }

    /**
     * Parcelable requires this field: createFromParcel rebuilds a track and newArray sizes arrays
     * of them.
     */
    public static final Creator<MusicPlaybackTrack> CREATOR = new Creator<MusicPlaybackTrack>() {
        @Override
        public MusicPlaybackTrack createFromParcel(Parcel in) {
            return new MusicPlaybackTrack(in);
        }

        @Override
        public MusicPlaybackTrack[] newArray(int size) {
            return new MusicPlaybackTrack[size];
        }
    };
}
