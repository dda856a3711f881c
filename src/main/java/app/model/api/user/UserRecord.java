/*
 * Plain data record with public fields and no methods beyond the nested Size type. Boxed fields
 * such as age, score and createdTime start as null rather than zero.
 */
package app.model.api.user;

public class UserRecord {
    public String name;
    public Integer age;
    public String email;
    public String phone;
    public String address;
    public String city;
    public String region;
    public Long createdTime;
    public Size size;

    /**
     * Holds two doubles that default to 0.0; the size field stays null until an instance is
     * assigned.
     */
    public static class Size {
        public double width;
        public double height;
    }

    public String key;
    public String label;
    public String tag;
    public Integer score;
    public String title;
    public String description;
    public String category;
    public String website;
    public Integer total;
    public String subject;
    public String note;
    public Integer rank;
    public Integer level;
    public String domain;
    public Integer quantity;
    public String comment;
    public String nickname;
    public String middleName;
    public String surname;
    public String avatarUrl;
    public String street;
}
