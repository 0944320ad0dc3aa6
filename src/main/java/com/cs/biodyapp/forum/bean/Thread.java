/*
 * Holds one forum thread (id, creation time, title, author, post count, labels, first-post text
 * and category) as a mutable bean that Android can pass around in Parcels. writeToParcel and the
 * Parcel constructor form a pair. The constructor reads fields back in exactly the order they were
 * written, so adding or moving a field means changing both in step. The creation date crosses the
 * parcel as text at one-second precision, and the category is not parcelled at all.
 */
package com.cs.biodyapp.forum.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Thread implements Parcelable{
    private long id;
    private Date createdDate;
    private String title;
    private User user;
    private int countPosts;
    private List<Label> labels;
    private String textFirstPost;
    private Category category;

    /**
     * Leaves labels and category null; they are filled in afterwards through their setters.
     */
    public Thread(long id, Date createdDate, String title, User user, int countPosts, String textFirstPost) {
        this.id = id;
        this.createdDate = createdDate;
        this.title = title;
        this.user = user;
        this.countPosts = countPosts;
        this.textFirstPost= textFirstPost;
    }

    public Category getCategory(){ return category;}

    public int getCountPosts() {
        return countPosts;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    /**
     * Renders the creation time relative to now, such as "5 minutes ago", rounded to whole
     * minutes. createdDate must be set, since its getTime() is called unconditionally.
     */
    public String getCreatedDateString() {
        return DateUtils.getRelativeTimeSpanString(createdDate.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
    public long getId() {
        return id;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public String getTextFirstPost() { return textFirstPost;}

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public void setCategory(Category category){this.category=category;}

    public void setCountPosts(int countPosts) {
        this.countPosts = countPosts;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public void setTextFirstPost(String textFirstPost) {
        this.textFirstPost = textFirstPost;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Thread{" +
                "id=" + id +
                ", createdDate=" + createdDate +
                ", title='" + title + '\'' +
                ", user=" + user +
                ", countPosts=" + countPosts +
                ", labels=" + labels +
                ", textFirstPost='" + textFirstPost + '\'' +
                '}';
    }

    /**
     * Required by Parcelable so Android can rebuild Thread objects and arrays of them; each
     * instance is read back by the protected Parcel constructor.
     */
    public static final Creator<Thread> CREATOR = new Creator<Thread>() {
        @Override
        public Thread createFromParcel(Parcel in) {
            return new Thread(in);
        }

        @Override
        public Thread[] newArray(int size) {
            return new Thread[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * With this method the class is implemented as a {@link Parcelable}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // simple values
        dest.writeLong(id);

        // Date: converted to string and vice versa
        String pattern = "dd-MM-yyyy HH:mm:ss";
        // Dates are written as dd-MM-yyyy HH:mm:ss text, so milliseconds are dropped: a date at
        // 10:15:30.750 comes back as 10:15:30.000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
        dest.writeString(simpleDateFormat.format(createdDate));

        dest.writeString(title);
        dest.writeParcelable(user, flags);
        dest.writeInt(countPosts);
        // User and Label must be Parcelable; the list goes through writeTypedList so the reader
        // can rebuild it with Label.CREATOR.
        dest.writeTypedList(labels);
        dest.writeString(textFirstPost);
    }

    /**
     * Leaves every field at its default, for code that fills the bean through setters.
     */
    public Thread() {
    }

    /**
     * Here all variables are read out in the given order obviously not by parameter name!!
     */
    protected Thread(Parcel in) {
        id = in.readLong();
        try {
            String pattern = "dd-MM-yyyy HH:mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.FRANCE);
            // Must use the same pattern and locale as writeToParcel. Text that does not parse
            // leaves createdDate null, and the remaining fields are still read.
            createdDate = simpleDateFormat.parse(in.readString());
        } catch (ParseException e) {
            createdDate = null;
            e.printStackTrace();
        }
        title = in.readString();
        // The class loader lets the parcel locate User's CREATOR.
        user = in.readParcelable(User.class.getClassLoader());
        countPosts = in.readInt();
        labels = in.createTypedArrayList(Label.CREATOR);
        textFirstPost = in.readString();
    }
}
