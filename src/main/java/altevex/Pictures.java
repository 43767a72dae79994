/*
 * Maps one row of APP.PICTURES to a JPA entity: the path of a picture file taken on a Trip. The
 * trip's picturesCollection is mapped by tripId and cascades to these rows.
 */
package altevex;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 *
 * A picture of a trip.
 *
 */
@Table(name = "PICTURES", catalog = "", schema = "APP")
@Entity
public class Pictures implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "P_ID", nullable = false)
    private Integer pId;
    @Column(name = "PATH", length = 1000)
    private String path;
    @JoinColumn(name = "TRIP_ID", referencedColumnName = "ID", nullable = false)
    @ManyToOne(optional = false)
    private Trip tripId;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Trip getTripId() {
        return tripId;
    }

    public void setTripId(Trip tripId) {
        this.tripId = tripId;
    }
}
