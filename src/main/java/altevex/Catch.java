/*
 * Maps one row of APP.CATCH to a JPA entity that links a catch record to a Trip and reports its
 * property writes to java.beans listeners. Each setter saves the old value, stores the new one,
 * then fires a change event through the shared changeSupport object. Because the annotations sit
 * on fields, the provider writes loaded rows straight into the fields, so loading raises no
 * events. Identity rests on the generated key alone.
 */
package altevex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 *
 * A species catch record.
 *
 */
@Table(name = "CATCH", catalog = "", schema = "APP")
@Entity
@NamedQueries({
    // These JPQL queries use field names such as cId and cLength, not the bean names used in
    // events. Each one matches a single field by exact equality against a parameter bound by name,
    // e.g. setParameter("species", "Trout").
    @NamedQuery(name = "Catch.findAll", query = "SELECT c FROM Catch c"),
    @NamedQuery(name = "Catch.findByCId", query = "SELECT c FROM Catch c WHERE c.cId = :cId"),
    @NamedQuery(name = "Catch.findBySpecies", query = "SELECT c FROM Catch c WHERE c.species = :species"),
    @NamedQuery(name = "Catch.findByQuantity", query = "SELECT c FROM Catch c WHERE c.quantity = :quantity"),
    @NamedQuery(name = "Catch.findByWeight", query = "SELECT c FROM Catch c WHERE c.weight = :weight"),
    @NamedQuery(name = "Catch.findByCLength", query = "SELECT c FROM Catch c WHERE c.cLength = :cLength"),
    @NamedQuery(name = "Catch.findByTechnique", query = "SELECT c FROM Catch c WHERE c.technique = :technique"),
    @NamedQuery(name = "Catch.findByWunits", query = "SELECT c FROM Catch c WHERE c.wunits = :wunits"),
    @NamedQuery(name = "Catch.findByLunits", query = "SELECT c FROM Catch c WHERE c.lunits = :lunits"),
    @NamedQuery(name = "Catch.findByComments", query = "SELECT c FROM Catch c WHERE c.comments = :comments")})
public class Catch implements Serializable {

    // Marked @Transient so the listener list is never mapped to a column; each instance builds its
    // own when constructed.
    @Transient
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private static final long serialVersionUID = 1L;
    // Null on new objects; with IDENTITY the database assigns it when the row is inserted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "C_ID", nullable = false)
    private Integer cId;
    @Column(name = "SPECIES", length = 50)
    private String species;
    @Column(name = "QUANTITY")
    private Integer quantity;
    @Column(name = "WEIGHT", precision = 52)
    private Double weight;
    @Column(name = "C_LENGTH", precision = 52)
    private Double cLength;
    @Column(name = "TECHNIQUE", length = 50)
    private String technique;
    @Column(name = "WUNITS", length = 10)
    private String wunits;
    @Column(name = "LUNITS", length = 10)
    private String lunits;
    @Column(name = "COMMENTS", length = 5000)
    private String comments;
    // Owning side of the link to Trip: TRIP_ID is written from this field. optional=false and
    // nullable=false mean a catch must have a trip before it is flushed.
    @JoinColumn(name = "TRIP_ID", referencedColumnName = "ID", nullable = false)
    @ManyToOne(optional = false)
    private Trip tripId;

    public Catch() {
    }

    public Catch(Integer cId) {
        this.cId = cId;
    }

    public Integer getCId() {
        return cId;
    }

    // The event name is "CId", the bean name derived from getCId, not the field name cId.
    public void setCId(Integer cId) {
        Integer oldCId = this.cId;
        this.cId = cId;
        changeSupport.firePropertyChange("CId", oldCId, cId);
    }

    public String getSpecies() {
        return species;
    }

    // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
    // "Trout" to "Trout" fires nothing while null to null still fires.
    public void setSpecies(String species) {
        String oldSpecies = this.species;
        this.species = species;
        changeSupport.firePropertyChange("species", oldSpecies, species);
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        Integer oldQuantity = this.quantity;
        this.quantity = quantity;
        changeSupport.firePropertyChange("quantity", oldQuantity, quantity);
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        Double oldWeight = this.weight;
        this.weight = weight;
        changeSupport.firePropertyChange("weight", oldWeight, weight);
    }

    public Double getCLength() {
        return cLength;
    }

    public void setCLength(Double cLength) {
        Double oldCLength = this.cLength;
        this.cLength = cLength;
        changeSupport.firePropertyChange("CLength", oldCLength, cLength);
    }

    public String getTechnique() {
        return technique;
    }

    public void setTechnique(String technique) {
        String oldTechnique = this.technique;
        this.technique = technique;
        changeSupport.firePropertyChange("technique", oldTechnique, technique);
    }

    public String getWunits() {
        return wunits;
    }

    public void setWunits(String wunits) {
        String oldWunits = this.wunits;
        this.wunits = wunits;
        changeSupport.firePropertyChange("wunits", oldWunits, wunits);
    }

    public String getLunits() {
        return lunits;
    }

    public void setLunits(String lunits) {
        String oldLunits = this.lunits;
        this.lunits = lunits;
        changeSupport.firePropertyChange("lunits", oldLunits, lunits);
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        String oldComments = this.comments;
        this.comments = comments;
        changeSupport.firePropertyChange("comments", oldComments, comments);
    }

    public Trip getTripId() {
        return tripId;
    }

    // Only this side of the link changes; the trip's catchCollection is not updated here.
    public void setTripId(Trip tripId) {
        Trip oldTripId = this.tripId;
        this.tripId = tripId;
        changeSupport.firePropertyChange("tripId", oldTripId, tripId);
    }

    // An Integer id of 7 hashes to 7; an unsaved catch hashes to 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (cId != null ? cId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Catch)) {
            return false;
        }
        Catch other = (Catch) object;
        // Two catches compare equal when both ids are null or both ids are equal, so any two
        // unsaved catches are equal whatever their other fields.
        if ((this.cId == null && other.cId != null) || (this.cId != null && !this.cId.equals(other.cId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "altevex.Catch[cId=" + cId + "]";
    }

    // Listeners are held per instance and hear every setter of this object.
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
