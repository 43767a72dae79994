/*
 * Exercises the entity mappings directly against the FishELog20PU unit, using EntityManagers from
 * one shared factory that FishELog20ViewTest also uses for its checks. Data is written through
 * trip and commit, and read back through fresh managers so that results come from the database.
 * Locations carry System.nanoTime() so that rows left by earlier runs do not match.
 */
package altevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.RollbackException;

import org.junit.Test;

/** Trips, catches and pictures in the FishELog20PU unit on a Derby home under target/. */
public class PersistenceTest {

    static final EntityManagerFactory FACTORY = Persistence.createEntityManagerFactory("FishELog20PU");

    private static Trip trip(String location) {
        Trip trip = new Trip(null, new Date());
        trip.setLocation(location);
        // Empty lists let the tests add children to the trip before it is persisted.
        trip.setCatchCollection(new ArrayList<Catch>());
        trip.setPicturesCollection(new ArrayList<Pictures>());
        return trip;
    }

    private static void commit(EntityManager em, Object entity) {
        em.getTransaction().begin();
        em.persist(entity);
        em.getTransaction().commit();
    }

    @Test
    public void tripKeepsItsCatchesAndPicturesAndRemovesThemWithIt() {
        Trip trip = trip("Cascade " + System.nanoTime());
        Catch c = new Catch();
        c.setSpecies("Bluefish");
        c.setLunits("in");
        c.setTripId(trip);
        trip.getCatchCollection().add(c);
        Pictures picture = new Pictures();
        picture.setPath("/pictures/bluefish.jpg");
        picture.setTripId(trip);
        trip.getPicturesCollection().add(picture);
        // Only the trip is persisted; its catch and picture are saved because the trip's
        // collections cascade to them.
        commit(FACTORY.createEntityManager(), trip);

        EntityManager em = FACTORY.createEntityManager();
        // A second manager reads the trip back from the database, so the child lists come from the
        // mapping rather than from the objects built above.
        Trip found = em.find(Trip.class, trip.getId());
        assertEquals("in", found.getCatchCollection().get(0).getLunits());
        assertEquals("/pictures/bluefish.jpg", found.getPicturesCollection().get(0).getPath());

        em.getTransaction().begin();
        em.remove(found);
        em.getTransaction().commit();
        EntityManager fresh = FACTORY.createEntityManager();
        // c got its id at the first commit, so finding nothing under that id shows the remove
        // cascaded to the catches.
        assertEquals(null, fresh.find(Catch.class, c.getCId()));
        assertTrue(fresh.createQuery("SELECT p FROM Pictures p WHERE p.tripId.id = :id")
                .setParameter("id", trip.getId()).getResultList().isEmpty());
    }

    @Test(expected = RollbackException.class)
    public void tripWithoutStartIsRefused() {
        commit(FACTORY.createEntityManager(), new Trip());
    }

    @Test
    public void namedQueriesReturnTheMatchingRowsOnly() {
        String location = "Query " + System.nanoTime();
        Trip match = trip(location);
        Catch trout = new Catch();
        trout.setSpecies(location);
        trout.setTripId(match);
        match.getCatchCollection().add(trout);
        EntityManager em = FACTORY.createEntityManager();
        commit(em, match);
        // The second location only extends the first, so the query must match exactly to return a
        // single trip.
        commit(em, trip(location + " other"));

        List<Trip> trips = em.createNamedQuery("Trip.findByLocation").setParameter("location", location).getResultList();
        // em still manages the committed match and trout, so the query results hold those same
        // instances.
        assertEquals(List.of(match), trips);
        List<Catch> catches = em.createNamedQuery("Catch.findBySpecies").setParameter("species", location).getResultList();
        assertEquals(List.of(trout), catches);
    }
}
