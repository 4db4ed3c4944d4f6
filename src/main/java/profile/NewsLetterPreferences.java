/*
 * Immutable value holding three newsletter flags. equals compares all three, and hashCode combines
 * the same three, so equal instances hash alike.
 */
package profile;

public final class NewsLetterPreferences {

    private final boolean doNotBulkEmail;


    private final boolean club;
    private final boolean sponsors;

    /**
     * Arguments are positional booleans in the order club, sponsors, doNotBulkEmail. Swapping two
     * of them still compiles.
     */
    public NewsLetterPreferences(boolean club, boolean sponsors, boolean doNotBulkEmail) {
        this.club = club;
        this.sponsors = sponsors;
        this.doNotBulkEmail = doNotBulkEmail;
    }

    public final boolean getClub() {
        return this.club;
    }

    public final boolean getDoNotBulkEmail() {
        return this.doNotBulkEmail;
    }

    public final boolean getSponsors() {
        return this.sponsors;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsLetterPreferences)) {
            return false;
        }
        NewsLetterPreferences newsLetterPreferences = (NewsLetterPreferences) obj;
        return this.club == newsLetterPreferences.club &&
                this.sponsors == newsLetterPreferences.sponsors &&
                this.doNotBulkEmail == newsLetterPreferences.doNotBulkEmail;
    }

    /**
     * Computes (club*31 + sponsors)*31 + doNotBulkEmail, where Boolean.hashCode gives 1231 for
     * true and 1237 for false. All false gives 1237*993 = 1228341.
     */
    public int hashCode() {
        return Boolean.hashCode(this.doNotBulkEmail) +
                ((Boolean.hashCode(this.sponsors) + (Boolean.hashCode(this.club) * 31)) * 31);
    }

    public String toString() {
        return "NewsLetter(club=" + this.club + ", sponsors=" + this.sponsors + ", doNotBulkEmail=" + this.doNotBulkEmail + ")";
    }
}
