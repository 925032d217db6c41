package app.model2;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.kg.torvevik.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.jalrivik.DefaultConfig;
import kotlin.Unit;
import owner.Owner;

/**
 * A player's (or an organization's) public profile, read from its document. Java-style accessors
 * because callers use both the property and the setName/setUsername forms. Parcels through
 * ProfileDraftCreator in the order of writeToParcel.
 */
public class PlayerProfile implements Parcelable {
    public static final Parcelable.Creator<PlayerProfile> CREATOR = new ProfileDraftCreator();

    private String path = "";
    private String name = "";
    private String username = "";
    private String bio;
    private int gamesPlayed;
    private int connectionCount;
    private List<String> conversations = new ArrayList<>();
    private List<Integer> badges = new ArrayList<>();
    private String scAccountId;
    private List<String> orgsAdminOf = new ArrayList<>();
    private Boolean defaultCoedIsMens;
    /** The gender the player last gave ("isM", as the profile editor writes it); null when never given. */
    private Boolean isMale;
    /** An id given on the device; null for players read from a document. */
    private String assignedId;
    private Owner owner;
    /** The document's fields as read, also holding the per-chat "<fileName>_lmt" read times. */
    private Map<String, Object> rawData;

    public PlayerProfile() {
    }

    public PlayerProfile(DocumentSnapshot doc) {
        path = doc.getReference().getPath();
        Map<String, Object> data = doc.getData();
        if (data == null) {
            return;
        }
        applyData(data);
    }

    /** Reads the profile's fields from a player document's data (the path is left as it is). */
    @SuppressWarnings("unchecked")
    public void applyData(Map<?, ?> data) {
        rawData = (Map<String, Object>) data;
        name = data.get("name") instanceof String ? (String) data.get("name") : "";
        username = data.get("username") instanceof String ? (String) data.get("username") : "";
        bio = data.get("bio") instanceof String ? (String) data.get("bio") : null;
        gamesPlayed = toInt(data.get("gamesPlayed"));
        connectionCount = toInt(data.get("connectionCount"));
        conversations = strings(data.get("conversations"));
        badges = new ArrayList<>();
        if (data.get("badges") instanceof List) {
            for (Object b : (List<?>) data.get("badges")) {
                if (b instanceof Number) badges.add(((Number) b).intValue());
            }
        }
        scAccountId = data.get("scAccountId") instanceof String ? (String) data.get("scAccountId") : null;
        orgsAdminOf = strings(data.get("orgsAdminOf"));
        defaultCoedIsMens = data.get("defaultCoedIsMens") instanceof Boolean ? (Boolean) data.get("defaultCoedIsMens") : null;
        isMale = data.get("isM") instanceof Boolean ? (Boolean) data.get("isM") : null;
        if (data.get("owner") instanceof String) {
            owner = new Owner();
            owner.setId((String) data.get("owner"));
        }
    }


    private static int toInt(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static List<String> strings(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object s : (List<?>) o) {
                if (s instanceof String) out.add((String) s);
            }
        }
        return out;
    }

    /** The player's id as team entries and invitee lists hold it: the path, "players/p7" (an assigned id wins). */
    public String getId() {
        if (assignedId != null) return assignedId;
        return path;
    }

    /** The name, or the username when the name is blank. */
    public String displayName() {
        return name == null || name.trim().isEmpty() ? username : name;
    }

    /** The full name as lists show it: displayName, with the username added when both are set ("Anna Berg (@anna)"). */
    public String getExtFullName() {
        String shown = displayName();
        if (name == null || name.trim().isEmpty() || username == null || username.isEmpty()) return shown;
        return shown + " (@" + username + ")";
    }

    /** The first word of displayName: "Anna Berg" gives "Anna". */
    public String shortName() {
        String full = displayName() == null ? "" : displayName().trim();
        int space = full.indexOf(' ');
        return space == -1 ? full : full.substring(0, space);
    }

    /** Key of a game's chat in the player's read times: its path without the first segment. */
    public static String fileName(Event game) {
        String docPath = game.docPath;
        return docPath.substring(docPath.indexOf('/') + 1);
    }

    /**
     * True when the game's last message is newer than the read time stored under
     * "<fileName>_lmt"; with no read time stored, true as soon as the game has a message.
     */
    public boolean hasUnseenUpdate(Event game) {
        Date last = game.getLastSeen();
        if (last == null) {
            return false;
        }
        Object read = rawData == null ? null : rawData.get(fileName(game) + "_lmt");
        if (!(read instanceof Timestamp)) {
            return true;
        }
        return ((Timestamp) read).toDate().before(last);
    }

    /**
     * Shows the player's photo in the view once it is loaded, cut to a circle when rounded is
     * set; a player without a photo gets the default picture.
     */
    public void bindToImageView(ImageView view, boolean rounded) {
        DefaultConfig.DEFAULT.loadBitmap(path, (Bitmap bitmap) -> {
            if (bitmap == null) {
                view.setImageResource(R.drawable.player);
            } else if (rounded) {
                RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                d.setCircular(true);
                view.setImageDrawable(d);
            } else {
                view.setImageBitmap(bitmap);
            }
            return Unit.INSTANCE;
        });
    }

    public String getPath() { return path; }
    /** Sets the path of a player made on the device (an extra player of the team randomizer). */
    public void assignPath(String path) { this.path = path; }
    /** Gives a player made on the device its own id instead of the path's last segment. */
    public void assignId(String id) { this.assignedId = id; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getUserName() { return username; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public int getGamesPlayed() { return gamesPlayed; }
    public void setGamesPlayed(int gamesPlayed) { this.gamesPlayed = gamesPlayed; }
    public int getConnectionCount() { return connectionCount; }
    public void setConnectionCount(int connectionCount) { this.connectionCount = connectionCount; }
    public List<String> getConversations() { return conversations; }
    public void setConversations(List<String> conversations) { this.conversations = conversations; }
    public List<Integer> getBadges() { return badges; }
    public void setBadges(List<Integer> badges) { this.badges = badges; }
    public String getScAccountId() { return scAccountId; }
    public void setScAccountId(String scAccountId) { this.scAccountId = scAccountId; }
    public List<String> getOrgsAdminOf() { return orgsAdminOf; }
    public void setOrgsAdminOf(List<String> orgsAdminOf) { this.orgsAdminOf = orgsAdminOf; }
    public Boolean getDefaultCoedIsMens() { return defaultCoedIsMens; }
    public void setDefaultCoedIsMens(Boolean defaultCoedIsMens) { this.defaultCoedIsMens = defaultCoedIsMens; }
    public Boolean isMale() { return isMale; }
    public Boolean lastIsMale() { return isMale; }
    public void setMale(Boolean isMale) { this.isMale = isMale; }
    /** "M" or "W" from isMale; null when the player gave no gender. */
    public String getGender() { return isMale == null ? null : (isMale ? "M" : "W"); }
    public Owner getOwner() { return owner; }
    public void setOwner(Owner owner) { this.owner = owner; }
    public Map<String, Object> getRawData() { return rawData; }
    public void setRawData(Map<String, Object> rawData) { this.rawData = rawData; }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel layout; ProfileDraftCreator reads it back field by field. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeString(username);
        parcel.writeString(bio);
        parcel.writeInt(gamesPlayed);
        parcel.writeInt(connectionCount);
        parcel.writeStringArray(conversations.toArray(new String[0]));
        int[] b = new int[badges.size()];
        for (int i = 0; i < b.length; i++) b[i] = badges.get(i);
        parcel.writeIntArray(b);
        parcel.writeString(scAccountId);
        parcel.writeStringArray(orgsAdminOf.toArray(new String[0]));
        // -1 for no preference, 0 for false, 1 for true.
        parcel.writeInt(defaultCoedIsMens == null ? -1 : (defaultCoedIsMens ? 1 : 0));
        parcel.writeString(owner == null ? null : owner.getId());
        // The gender the same way: -1 when never given.
        parcel.writeInt(isMale == null ? -1 : (isMale ? 1 : 0));
        parcel.writeString(assignedId);
    }
}
