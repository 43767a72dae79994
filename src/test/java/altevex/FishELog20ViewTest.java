/*
 * Drives the real window end to end. The application is started once through its main method, and
 * every test then acts on that one shared view and its single open transaction. Swing work runs on
 * the event thread through onEdt, and results are checked through separate EntityManagers from
 * PersistenceTest, so only committed rows are seen. Actions that open modal dialogs are posted
 * with invokeLater and then awaited with waitFor.
 */
package altevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The window's jobs, run in the application as main starts it (needs a display, e.g. xvfb-run). */
public class FishELog20ViewTest {

    static FishELog20View view;

    @BeforeClass
    public static void start() throws Exception {
        FishELog20App.main(new String[0]);
        // Reading the view through onEdt waits until the event thread has run whatever main queued
        // before it.
        view = onEdt(() -> (FishELog20View) FishELog20App.getApplication().getMainView());
    }

    static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        // invokeAndWait runs the task on the event thread. get then returns its result or rethrows
        // its exception wrapped in ExecutionException, so an assertion failing inside a job still
        // fails the test.
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, 100 ms apart, so about ten seconds. On timeout it returns quietly
        // and the next steps fail instead.
        for (int i = 0; i < 100 && !onEdt(condition); i++) {
            Thread.sleep(100);
        }
    }

    /** Adds a trip at the given location and selects it. */
    static Trip newTrip(String location) throws Exception {
        return onEdt(() -> {
            view.newTrip();
            int row = view.tripTable.getSelectedRow();
            // newTrip has just selected the added row, so the selected row is the new trip, and
            // column 3 is its location.
            view.trips.setValueAt(location, row, 3);
            return (Trip) view.trips.rows.get(row);
        });
    }

    static List<?> find(String query, String name, Object value) {
        // A new EntityManager per call reads the database rather than any cached entities.
        return PersistenceTest.FACTORY.createEntityManager().createNamedQuery(query).setParameter(name, value).getResultList();
    }

    @Test
    public void newTripIsSaved() throws Exception {
        String location = "View " + System.nanoTime();
        newTrip(location);
        onEdt(() -> { view.save(); return null; });
        assertEquals(1, find("Trip.findByLocation", "location", location).size());
    }

    @Test
    public void refusedSaveIsShownAndKeepsTheEdits() throws Exception {
        String location = "Refused " + System.nanoTime();
        newTrip(location);
        // Clearing column 1 sets the start to null, which the database refuses, so the save below
        // fails.
        onEdt(() -> { view.trips.setValueAt("", view.tripTable.getSelectedRow(), 1); return null; });
        // A failed save shows a modal message. Running it through onEdt would block until the
        // dialog closed, so it is posted instead.
        SwingUtilities.invokeLater(view::save);
        waitFor(() -> shownDialog() != null);
        onEdt(() -> { shownDialog().dispose(); return null; });
        assertEquals(0, find("Trip.findByLocation", "location", location).size());

        onEdt(() -> {
            // The failed save merged the trips in their old order, so the new trip is still the
            // last row.
            int row = view.trips.rows.size() - 1;
            assertEquals(location, view.trips.getValueAt(row, 3));
            view.trips.setValueAt("2026-06-21 05:00", row, 1);
            view.save();
            return null;
        });
        assertEquals(1, find("Trip.findByLocation", "location", location).size());
    }

    static JDialog shownDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    @Test
    public void refreshDropsUnsavedTrips() throws Exception {
        // Saving first commits anything earlier tests left pending, so the count matches what
        // refresh will reload.
        onEdt(() -> { view.save(); return null; });
        int saved = onEdt(() -> view.trips.getRowCount());
        newTrip("Unsaved");
        assertEquals(saved, (int) onEdt(() -> { view.refresh(); return view.trips.getRowCount(); }));
    }

    @Test
    public void newCatchIsSavedWithTheSelectedTripAndDeletedWithIt() throws Exception {
        String species = "Fluke " + System.nanoTime();
        Trip trip = newTrip("Catch trip");
        onEdt(() -> {
            view.newCatch();
            // The new trip has no other catches, so the added catch is row 0, with species in
            // column 0 and quantity in column 1.
            view.catches.setValueAt(species, 0, 0);
            view.catches.setValueAt(3, 0, 1);
            view.save();
            return null;
        });
        List<?> found = find("Catch.findBySpecies", "species", species);
        assertEquals(trip.getId(), ((Catch) found.get(0)).getTripId().getId());

        // The trip is still selected, so removing its row and saving deletes its catch through the
        // cascade.
        onEdt(() -> { view.removeRow(view.tripTable); view.save(); return null; });
        assertTrue(find("Catch.findBySpecies", "species", species).isEmpty());
    }

    @Test
    public void pictureIsAddedFromTheChooserAndRemoved() throws Exception {
        Trip trip = newTrip("Picture trip");
        File file = File.createTempFile("catch", ".jpg");
        // addPicture opens the modal chooser, so it is posted, and the file is approved on the
        // event thread once the chooser shows.
        SwingUtilities.invokeLater(view::addPicture);
        waitFor(() -> view.chooser.isShowing());
        onEdt(() -> { view.chooser.setSelectedFile(file); view.chooser.approveSelection(); return null; });
        waitFor(() -> view.pictures.getRowCount() == 1);
        onEdt(() -> { view.save(); return null; });
        assertEquals(file.getPath(), view.pictures.getValueAt(0, 0));
        String byTrip = "SELECT p FROM Pictures p WHERE p.tripId.id = :id";
        assertEquals(1, PersistenceTest.FACTORY.createEntityManager().createQuery(byTrip).setParameter("id", trip.getId()).getResultList().size());

        onEdt(() -> { view.pictureTable.setRowSelectionInterval(0, 0); view.removeRow(view.pictureTable); view.save(); return null; });
        assertTrue(PersistenceTest.FACTORY.createEntityManager().createQuery(byTrip).setParameter("id", trip.getId()).getResultList().isEmpty());
    }

    @Test
    public void sunTimesShowForTheSelectedTripsStart() throws Exception {
        newTrip("Sun trip");
        String shown = onEdt(() -> {
            view.trips.setValueAt("2026-06-21 12:00", view.tripTable.getSelectedRow(), 1);
            view.zipField.setText("98101");
            view.sunTimes();
            return view.sunLabel.getText();
        });
        assertEquals("Sunrise 05:11  Sunset 21:11  at 47.611200, -122.334800", shown);
    }
}
