/*
 * Maps one row of APP.TRIP to a JPA entity holding a required start timestamp, optional end and
 * tide timestamps, a set of short text and integer fields, comments, and the Catch and Pictures
 * rows linked to it. The provider reads and writes the fields directly. Each scalar setter records
 * the old value, stores the new one and fires a java.beans change event through the per-instance
 * changeSupport, so bound listeners track edits made through code. Both child lists are mapped by
 * their tripId fields and cascade every operation from the trip. Equality and hashing depend only
 * on the generated id.
 */
package altevex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

/**
 *
 * A trip to the water
 *
 */
@Table(name = "TRIP", catalog = "", schema = "APP", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"ID", "T_START"})})
@Entity
@NamedQueries({
    // Each JPQL query matches one field by exact equality against a named parameter. The names are
    // field names such as tStart and tType, which differ in case from the event names TStart and
    // TType fired by the setters.
    @NamedQuery(name = "Trip.findAll", query = "SELECT t FROM Trip t"),
    @NamedQuery(name = "Trip.findById", query = "SELECT t FROM Trip t WHERE t.id = :id"),
    @NamedQuery(name = "Trip.findByTStart", query = "SELECT t FROM Trip t WHERE t.tStart = :tStart"),
    @NamedQuery(name = "Trip.findByTEnd", query = "SELECT t FROM Trip t WHERE t.tEnd = :tEnd"),
    @NamedQuery(name = "Trip.findByLocation", query = "SELECT t FROM Trip t WHERE t.location = :location"),
    @NamedQuery(name = "Trip.findByTType", query = "SELECT t FROM Trip t WHERE t.tType = :tType"),
    @NamedQuery(name = "Trip.findByWType", query = "SELECT t FROM Trip t WHERE t.wType = :wType"),
    @NamedQuery(name = "Trip.findByWdir", query = "SELECT t FROM Trip t WHERE t.wdir = :wdir"),
    @NamedQuery(name = "Trip.findByWspd", query = "SELECT t FROM Trip t WHERE t.wspd = :wspd"),
    @NamedQuery(name = "Trip.findBySky", query = "SELECT t FROM Trip t WHERE t.sky = :sky"),
    @NamedQuery(name = "Trip.findByPrecip", query = "SELECT t FROM Trip t WHERE t.precip = :precip"),
    @NamedQuery(name = "Trip.findByTspecies", query = "SELECT t FROM Trip t WHERE t.tspecies = :tspecies"),
    @NamedQuery(name = "Trip.findByBarometer", query = "SELECT t FROM Trip t WHERE t.barometer = :barometer"),
    @NamedQuery(name = "Trip.findByLat", query = "SELECT t FROM Trip t WHERE t.lat = :lat"),
    @NamedQuery(name = "Trip.findByLon", query = "SELECT t FROM Trip t WHERE t.lon = :lon"),
    @NamedQuery(name = "Trip.findByTdepth", query = "SELECT t FROM Trip t WHERE t.tdepth = :tdepth"),
    @NamedQuery(name = "Trip.findByMiscstr", query = "SELECT t FROM Trip t WHERE t.miscstr = :miscstr"),
    @NamedQuery(name = "Trip.findByTzone", query = "SELECT t FROM Trip t WHERE t.tzone = :tzone"),
    @NamedQuery(name = "Trip.findByExtid", query = "SELECT t FROM Trip t WHERE t.extid = :extid"),
    @NamedQuery(name = "Trip.findByMiscint", query = "SELECT t FROM Trip t WHERE t.miscint = :miscint"),
    @NamedQuery(name = "Trip.findByAtemp", query = "SELECT t FROM Trip t WHERE t.atemp = :atemp"),
    @NamedQuery(name = "Trip.findByRating", query = "SELECT t FROM Trip t WHERE t.rating = :rating"),
    @NamedQuery(name = "Trip.findByWvhgt", query = "SELECT t FROM Trip t WHERE t.wvhgt = :wvhgt"),
    @NamedQuery(name = "Trip.findByWvtype", query = "SELECT t FROM Trip t WHERE t.wvtype = :wvtype"),
    @NamedQuery(name = "Trip.findByWclarity", query = "SELECT t FROM Trip t WHERE t.wclarity = :wclarity"),
    @NamedQuery(name = "Trip.findByWtemp", query = "SELECT t FROM Trip t WHERE t.wtemp = :wtemp"),
    @NamedQuery(name = "Trip.findByTidetime", query = "SELECT t FROM Trip t WHERE t.tidetime = :tidetime"),
    @NamedQuery(name = "Trip.findByTidetype", query = "SELECT t FROM Trip t WHERE t.tidetype = :tidetype"),
    @NamedQuery(name = "Trip.findByComments", query = "SELECT t FROM Trip t WHERE t.comments = :comments")})
public class Trip implements Serializable {

    // Not mapped to any column. Each Trip gets its own listener list when constructed, so a trip
    // loaded from the database starts with no listeners.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long serialVersionUID = 1L;
    // Null until the database assigns it on insert under IDENTITY; the table's unique constraint
    // pairs this column with T_START.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ID", nullable = false)
    private Integer id;
    // Required, since the column is NOT NULL and optional=false, so a trip must have a start
    // before it is flushed. TIMESTAMP keeps both the date and the time of day.
    @Basic(optional = false)
    @Column(name = "T_START", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date tStart;
    // May be null, and this class enforces no ordering against tStart.
    @Column(name = "T_END")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tEnd;
    @Column(name = "LOCATION", length = 50)
    private String location;
    @Column(name = "T_TYPE", length = 20)
    private String tType;
    @Column(name = "W_TYPE", length = 20)
    private String wType;
    @Column(name = "WDIR", length = 20)
    private String wdir;
    @Column(name = "WSPD", length = 20)
    private String wspd;
    @Column(name = "SKY", length = 20)
    private String sky;
    @Column(name = "PRECIP", length = 20)
    private String precip;
    @Column(name = "ATEMP")
    private Integer atemp;
    @Column(name = "WVHGT")
    private Integer wvhgt;
    @Column(name = "WVTYPE", length = 20)
    private String wvtype;
    @Column(name = "WCLARITY", length = 20)
    private String wclarity;
    @Column(name = "WTEMP")
    private Integer wtemp;
    @Column(name = "TIDETIME")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tidetime;
    @Column(name = "TIDETYPE", length = 20)
    private String tidetype;
    @Column(name = "COMMENTS", length = 6000)
    private String comments;
    // New instances start with rating 0 rather than null. A row loaded by the provider replaces
    // that with the stored value, which may be null because the column is nullable.
    @Column(name = "RATING")
    private Integer rating = 0;
    // tzone, extid and miscint all start at -99 on a newly constructed trip and keep it until a
    // setter or a loaded row replaces it. Persisting an unchanged new trip writes -99 to each of
    // these columns.
    @Column(name = "TZONE")
    private Integer tzone = -99;
    @Column(name = "EXTID")
    private Integer extid = -99;
    @Column(name = "MISCINT")
    private Integer miscint = -99;
    @Column(name = "BAROMETER", length = 20)
    private String barometer;
    @Column(name = "LAT", length = 20)
    private String lat;
    @Column(name = "LON", length = 20)
    private String lon;
    @Column(name = "MISCSTR", length = 20)
    private String miscstr;
    @Column(name = "TDEPTH", length = 20)
    private String tdepth;
    @Column(name = "TSPECIES", length = 50)
    private String tspecies;
    // Inverse side: Catch.tripId owns TRIP_ID, so adding a Catch here without setting its tripId
    // writes no link. CascadeType.ALL carries persist, merge, remove, refresh and detach from the
    // trip to every listed catch, so removing a trip removes its catches.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tripId")
    private List<Catch> catchCollection;
    // Mapped the same way by the tripId field of Pictures, with the same cascading, so pictures
    // are saved and removed along with their trip.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "tripId")
    private List<Pictures> picturesCollection;

    // JPA builds entities through this no-argument constructor before filling their fields.
    public Trip() {
    }

    public Trip(Integer id) {
        this.id = id;
    }

    // Fills both columns named in the table's unique constraint in one step.
    public Trip(Integer id, Date tStart) {
        this.id = id;
        this.tStart = tStart;
    }

    public Integer getId() {
        return id;
    }

    // Fires under the name "id". On a managed trip the provider writes the generated key into the
    // field directly, so that assignment raises no event.
    public void setId(Integer id) {
        Integer oldId = this.id;
        this.id = id;
        changeSupport.firePropertyChange("id", oldId, id);
    }

    public Date getTStart() {
        return tStart;
    }

    // The Date is stored by reference, not copied, so changing that object later alters this trip
    // without an event. Date.equals compares milliseconds, so passing another Date for the same
    // instant fires nothing.
    public void setTStart(Date tStart) {
        Date oldTStart = this.tStart;
        this.tStart = tStart;
        changeSupport.firePropertyChange("TStart", oldTStart, tStart);
    }

    public Date getTEnd() {
        return tEnd;
    }

    public void setTEnd(Date tEnd) {
        Date oldTEnd = this.tEnd;
        this.tEnd = tEnd;
        changeSupport.firePropertyChange("TEnd", oldTEnd, tEnd);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        String oldLocation = this.location;
        this.location = location;
        changeSupport.firePropertyChange("location", oldLocation, location);
    }

    public String getTType() {
        return tType;
    }

    // The event name "TType" keeps both capitals, following the JavaBeans rule that a name
    // starting with two upper-case letters is not lower-cased.
    public void setTType(String tType) {
        String oldTType = this.tType;
        this.tType = tType;
        changeSupport.firePropertyChange("TType", oldTType, tType);
    }

    public String getWType() {
        return wType;
    }

    public void setWType(String wType) {
        String oldWType = this.wType;
        this.wType = wType;
        changeSupport.firePropertyChange("WType", oldWType, wType);
    }

    public String getWdir() {
        return wdir;
    }

    public void setWdir(String wdir) {
        String oldWdir = this.wdir;
        this.wdir = wdir;
        changeSupport.firePropertyChange("wdir", oldWdir, wdir);
    }

    public String getWspd() {
        return wspd;
    }

    public void setWspd(String wspd) {
        String oldWspd = this.wspd;
        this.wspd = wspd;
        changeSupport.firePropertyChange("wspd", oldWspd, wspd);
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        String oldSky = this.sky;
        this.sky = sky;
        changeSupport.firePropertyChange("sky", oldSky, sky);
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        String oldPrecip = this.precip;
        this.precip = precip;
        changeSupport.firePropertyChange("precip", oldPrecip, precip);
    }

    public String getTspecies() {
        return tspecies;
    }

    public void setTspecies(String tspecies) {
        String oldTspecies = this.tspecies;
        this.tspecies = tspecies;
        changeSupport.firePropertyChange("tspecies", oldTspecies, tspecies);
    }

    public String getBarometer() {
        return barometer;
    }

    public void setBarometer(String barometer) {
        String oldBarometer = this.barometer;
        this.barometer = barometer;
        changeSupport.firePropertyChange("barometer", oldBarometer, barometer);
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        String oldLat = this.lat;
        this.lat = lat;
        changeSupport.firePropertyChange("lat", oldLat, lat);
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        String oldLon = this.lon;
        this.lon = lon;
        changeSupport.firePropertyChange("lon", oldLon, lon);
    }

    public String getTdepth() {
        return tdepth;
    }

    public void setTdepth(String tdepth) {
        String oldTdepth = this.tdepth;
        this.tdepth = tdepth;
        changeSupport.firePropertyChange("tdepth", oldTdepth, tdepth);
    }

    public String getMiscstr() {
        return miscstr;
    }

    public void setMiscstr(String miscstr) {
        String oldMiscstr = this.miscstr;
        this.miscstr = miscstr;
        changeSupport.firePropertyChange("miscstr", oldMiscstr, miscstr);
    }

    public Integer getAtemp() {
        return atemp;
    }

    public void setAtemp(Integer atemp) {
        Integer oldAtemp = this.atemp;
        this.atemp = atemp;
        changeSupport.firePropertyChange("atemp", oldAtemp, atemp);
    }

    public Integer getWvhgt() {
        return wvhgt;
    }

    public void setWvhgt(Integer wvhgt) {
        Integer oldWvhgt = this.wvhgt;
        this.wvhgt = wvhgt;
        changeSupport.firePropertyChange("wvhgt", oldWvhgt, wvhgt);
    }

    public String getWvtype() {
        return wvtype;
    }

    public void setWvtype(String wvtype) {
        String oldWvtype = this.wvtype;
        this.wvtype = wvtype;
        changeSupport.firePropertyChange("wvtype", oldWvtype, wvtype);
    }

    public String getWclarity() {
        return wclarity;
    }

    public void setWclarity(String wclarity) {
        String oldWclarity = this.wclarity;
        this.wclarity = wclarity;
        changeSupport.firePropertyChange("wclarity", oldWclarity, wclarity);
    }

    public Integer getWtemp() {
        return wtemp;
    }

    public void setWtemp(Integer wtemp) {
        Integer oldWtemp = this.wtemp;
        this.wtemp = wtemp;
        changeSupport.firePropertyChange("wtemp", oldWtemp, wtemp);
    }

    public Integer getRating() {
        return rating;
    }

    // Integers compare by value, so changing a rating from 3 to 3 fires no event, while 0 to null
    // fires one whose new value is null.
    public void setRating(Integer rating) {
        Integer oldRating = this.rating;
        this.rating = rating;
        changeSupport.firePropertyChange("rating", oldRating, rating);
    }

    public Integer getTzone() {
        return tzone;
    }

    // On a new trip, the first call fires with the old value -99.
    public void setTzone(Integer tzone) {
        Integer oldTzone = this.tzone;
        this.tzone = tzone;
        changeSupport.firePropertyChange("tzone", oldTzone, tzone);
    }

    public Integer getExtid() {
        return extid;
    }

    public void setExtid(Integer extid) {
        Integer oldExtid = this.extid;
        this.extid = extid;
        changeSupport.firePropertyChange("extid", oldExtid, extid);
    }

    public Integer getMiscint() {
        return miscint;
    }

    public void setMiscint(Integer miscint) {
        Integer oldMiscint = this.miscint;
        this.miscint = miscint;
        changeSupport.firePropertyChange("miscint", oldMiscint, miscint);
    }

    public Date getTidetime() {
        return tidetime;
    }

    public void setTidetime(Date tidetime) {
        Date oldTidetime = this.tidetime;
        this.tidetime = tidetime;
        changeSupport.firePropertyChange("tidetime", oldTidetime, tidetime);
    }

    public String getTidetype() {
        return tidetype;
    }

    public void setTidetype(String tidetype) {
        String oldTidetype = this.tidetype;
        this.tidetype = tidetype;
        changeSupport.firePropertyChange("tidetype", oldTidetype, tidetype);
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        String oldComments = this.comments;
        this.comments = comments;
        changeSupport.firePropertyChange("comments", oldComments, comments);
    }

    // Returns the list itself, not a copy, so edits by callers change this trip's contents
    // directly and raise no event.
    public List<Catch> getCatchCollection() {
        return catchCollection;
    }

    // Unlike the scalar setters, this one fires no change event, so listeners are not told when
    // the list is replaced.
    public void setCatchCollection(List<Catch> catchCollection) {
        this.catchCollection = catchCollection;
    }

    public List<Pictures> getPicturesCollection() {
        return picturesCollection;
    }

    public void setPicturesCollection(List<Pictures> picturesCollection) {
        this.picturesCollection = picturesCollection;
    }

    // The hash is the id's own hash, or 0 before the id is assigned. An id of 42 gives 42, so a
    // new trip's hash changes once it is inserted.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Trip)) {
            return false;
        }
        Trip other = (Trip) object;
        // Two trips are equal only when both ids are null or both are equal Integers, so any two
        // unsaved trips compare equal regardless of their other fields.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }

    // Shows only the id, e.g. altevex.Trip[id=5], or id=null before insert.
    @Override
    public String toString() {
        return "altevex.Trip[id=" + id + "]";
    }

    // Registered listeners hear every scalar setter. They do not hear the collection setters or
    // the provider's direct field writes.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
