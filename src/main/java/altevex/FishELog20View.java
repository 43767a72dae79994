/*
 * The program's one window: a table of all trips, and for the selected trip its catches, its
 * pictures and the sun times at a zip code on its start date. Edits stay in one open transaction
 * of the FishELog20PU persistence unit until Save commits them or Refresh drops them.
 */
package altevex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main window of the application.
 */
public class FishELog20View extends FrameView {

    /**
     * One EntityManager serves the whole window. Every persist, remove, merge, commit and query
     * below goes through it and its single transaction.
     */
    private final EntityManager entityManager = Persistence.createEntityManagerFactory("FishELog20PU").createEntityManager();
    /**
     * Columns follow the order of the property list, and the tests address cells by index: column
     * 1 is TStart and column 3 is location. Each name needs a getter and a setter on Trip, or the
     * model constructor throws and the view cannot be built.
     */
    final BeanTableModel trips = new BeanTableModel(Trip.class, "id", "TStart", "TEnd", "location", "TType",
            "WType", "wdir", "wspd", "sky", "precip", "tspecies", "barometer", "lat", "lon", "tdepth", "miscstr",
            "atemp", "wvhgt", "wvtype", "wclarity", "wtemp", "rating", "tzone", "extid", "miscint", "tidetime",
            "tidetype", "comments");
    /**
     * The catch and picture models start empty. showChildren later swaps in the selected trip's
     * own collections as their rows.
     */
    final BeanTableModel catches = new BeanTableModel(Catch.class, "species", "quantity", "weight", "CLength",
            "technique", "wunits", "lunits", "comments");
    final BeanTableModel pictures = new BeanTableModel(Pictures.class, "path");
    final JTable tripTable = new JTable(trips);
    final JTable catchTable = new JTable(catches);
    final JTable pictureTable = new JTable(pictures);
    final JFileChooser chooser = new JFileChooser();
    final JTextField zipField = new JTextField(6);
    final JLabel sunLabel = new JLabel();

    public FishELog20View(SingleFrameApplication app) {
        super(app);
        getFrame().setTitle("FishELog");
        // The transaction is begun before the first query and stays open while the window lives.
        // save and refresh each end it and at once begin a new one, so edits made between clicks
        // always have a transaction to join.
        entityManager.getTransaction().begin();
        // The query result is copied into a list the view owns, because newTrip and removeRow add
        // to and remove from trips.rows.
        trips.rows = new ArrayList<Object>(entityManager.createNamedQuery("Trip.findAll").getResultList());

        for (JTable table : new JTable[]{tripTable, catchTable, pictureTable}) {
            // Ends a cell edit when the table loses focus, so a value still being typed reaches
            // the bean's setter before a button such as Save runs.
            table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
            table.setPreferredScrollableViewportSize(new Dimension(450, 200));
        }
        // With automatic resizing off, the many trip columns keep their widths and the scroll pane
        // scrolls sideways instead of squeezing them.
        tripTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Every change of trip selection reloads the catch and picture tables, including the
        // clearing caused by fireTableDataChanged.
        tripTable.getSelectionModel().addListSelectionListener(e -> showChildren());

        JSplitPane children = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                panel(catchTable, button("New catch", e -> newCatch()), button("Delete catch", e -> removeRow(catchTable))),
                panel(pictureTable, button("Add picture", e -> addPicture()), button("Remove picture", e -> removeRow(pictureTable))));
        JPanel main = panel(tripTable, button("New trip", e -> newTrip()), button("Delete trip", e -> removeRow(tripTable)),
                button("Save", e -> save()), button("Refresh", e -> refresh()));
        main.add(row(new JLabel("Zip"), zipField, button("Sun times", e -> sunTimes()), sunLabel), BorderLayout.NORTH);
        setComponent(new JSplitPane(JSplitPane.VERTICAL_SPLIT, main, children));

        JMenu fileMenu = new JMenu("File");
        fileMenu.add(getContext().getActionMap().get("quit"));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        setMenuBar(menuBar);
    }

    private static JButton button(String text, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }

    private static JPanel row(JComponent... parts) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent part : parts) {
            row.add(part);
        }
        return row;
    }

    private static JPanel panel(JTable table, JComponent... buttons) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(table));
        panel.add(row(buttons), BorderLayout.SOUTH);
        return panel;
    }

    private Trip selectedTrip() {
        // No row sorter is installed, so the selected view row is also the index into trips.rows.
        // A value of -1 means nothing is selected and gives null.
        int row = tripTable.getSelectedRow();
        return row < 0 ? null : (Trip) trips.rows.get(row);
    }

    private void showChildren() {
        Trip trip = selectedTrip();
        // The models take the trip's own collections, not copies, so addRow and removeRow change
        // the trip's catch and picture lists directly. With no trip, empty lists keep getRowCount
        // from reading null.
        catches.rows = trip == null ? new ArrayList<Object>() : (List) trip.getCatchCollection();
        pictures.rows = trip == null ? new ArrayList<Object>() : (List) trip.getPicturesCollection();
        catches.fireTableDataChanged();
        pictures.fireTableDataChanged();
    }

    void newTrip() {
        Trip trip = new Trip();
        // A start is set at once because PersistenceTest shows that a trip without one is refused
        // on commit.
        trip.setTStart(new Date());
        // Empty collections are needed because showChildren hands them to the child models, which
        // add to them.
        trip.setCatchCollection(new ArrayList<Catch>());
        trip.setPicturesCollection(new ArrayList<Pictures>());
        entityManager.persist(trip);
        trips.rows.add(trip);
        trips.fireTableDataChanged();
        // The row is selected after fireTableDataChanged because that event clears the selection.
        // Selecting the new last row then shows its empty catch and picture tables.
        tripTable.setRowSelectionInterval(trips.rows.size() - 1, trips.rows.size() - 1);
    }

    void newCatch() {
        Trip trip = selectedTrip();
        if (trip != null) {
            Catch c = new Catch();
            // The catch points at its trip here, while addRow puts it into the trip's collection
            // through the shared list, so both sides of the relation are set.
            c.setTripId(trip);
            addRow(catches, c);
        }
    }

    void addPicture() {
        Trip trip = selectedTrip();
        // The chooser dialog is modal, so this call waits for the user. Cancelling, or having no
        // trip selected, adds nothing.
        if (trip != null && chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            Pictures picture = new Pictures();
            picture.setPath(chooser.getSelectedFile().getPath());
            picture.setTripId(trip);
            addRow(pictures, picture);
        }
    }

    private void addRow(BeanTableModel model, Object entity) {
        entityManager.persist(entity);
        model.rows.add(entity);
        model.fireTableDataChanged();
    }

    /** Removes the table's selected row from its list and from the database; a trip takes its children along. */
    void removeRow(JTable table) {
        int row = table.getSelectedRow();
        if (row >= 0) {
            BeanTableModel model = (BeanTableModel) table.getModel();
            // rows.remove returns the entity, which entityManager.remove then deletes at the next
            // commit. For the trip table, the selection cleared by fireTableDataChanged also
            // empties the child tables.
            entityManager.remove(model.rows.remove(row));
            model.fireTableDataChanged();
        }
    }

    /** Commits the edits; when the database refuses them, tells the user and keeps them for another try. */
    void save() {
        try {
            entityManager.getTransaction().commit();
            entityManager.getTransaction().begin();
            // Repainting redraws any cells whose values the commit filled in.
            tripTable.repaint();
        } catch (RuntimeException e) {
            // A failed commit rolls back and, under JPA, detaches the entities this manager held.
            // So a new transaction is begun and each trip is merged into a managed copy that
            // carries the unsaved edits. The list keeps its order, so row indexes still point at
            // the same trips.
            entityManager.getTransaction().begin();
            List<Object> merged = new ArrayList<Object>();
            for (Object trip : trips.rows) {
                merged.add(entityManager.merge(trip));
            }
            trips.rows = merged;
            trips.fireTableDataChanged();
            JOptionPane.showMessageDialog(getFrame(), e.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Drops the unsaved edits and loads the trips again. */
    void refresh() {
        entityManager.getTransaction().rollback();
        // The rollback discards every change since the last save. clear then detaches everything,
        // so the query below reads rows from the database rather than cached entities.
        entityManager.clear();
        entityManager.getTransaction().begin();
        trips.rows = new ArrayList<Object>(entityManager.createNamedQuery("Trip.findAll").getResultList());
        trips.fireTableDataChanged();
    }

    /** Shows sunrise, sunset and the coordinates used, for the zip and the selected trip's start. */
    void sunTimes() {
        Trip trip = selectedTrip();
        if (trip != null && trip.getTStart() != null) {
            // SunRiseFromZip returns sunrise at index 0 and sunset at index 1, and getCoords
            // reports the most recent lookup, so the lookup must come first. srssTest shows that
            // an unknown zip leaves the earlier coordinates and times in place.
            String[] times = srss.SunRiseFromZip(zipField.getText(), trip.getTStart());
            String[] coords = srss.getCoords();
            sunLabel.setText("Sunrise " + times[0] + "  Sunset " + times[1] + "  at " + coords[0] + ", " + coords[1]);
        }
    }

    /**
     * One bean a row and one bean property a column; cell edits go through the setters. Dates are
     * shown and typed as yyyy-MM-dd HH:mm, an empty cell meaning none.
     */
    static class BeanTableModel extends AbstractTableModel {

        /**
         * The same formatter renders dates in getValueAt and parses typed text in setValueAt, so
         * display and input share one pattern.
         */
        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private final PropertyDescriptor[] columns;
        /**
         * The view swaps its own lists in here. After replacing or changing the list, the caller
         * must fire a table event, as every caller here does.
         */
        List<Object> rows = new ArrayList<Object>();

        BeanTableModel(Class<?> type, String... properties) {
            columns = new PropertyDescriptor[properties.length];
            try {
                for (int i = 0; i < properties.length; i++) {
                    // PropertyDescriptor requires both a read and a write method for the name, for
                    // example getTStart and setTStart for TStart. A property without a setter
                    // therefore fails here rather than on the first edit.
                    columns[i] = new PropertyDescriptor(properties[i], type);
                }
            } catch (IntrospectionException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return columns[column].getName();
        }

        @Override
        public Class<?> getColumnClass(int column) {
            Class<?> type = columns[column].getPropertyType();
            // Date columns are reported as String so the table renders and edits the formatted
            // text, which setValueAt then parses back.
            return type == Date.class ? String.class : type;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only a column named id is locked, and of the three models only trips has one.
            return !"id".equals(getColumnName(column));
        }

        public Object getValueAt(int row, int column) {
            try {
                Object value = columns[column].getReadMethod().invoke(rows.get(row));
                return value instanceof Date ? DATE_FORMAT.format(value) : value;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            try {
                if (columns[column].getPropertyType() == Date.class) {
                    // An empty string clears the date by passing null to the setter. Any other
                    // text must start with the full pattern: a date typed without hours and
                    // minutes fails to parse and leaves the bean unchanged.
                    value = "".equals(value) ? null : DATE_FORMAT.parse((String) value);
                }
                // Non-date values reach the setter as given, so their type must fit the property;
                // the tests pass an Integer for quantity.
                columns[column].getWriteMethod().invoke(rows.get(row), value);
            } catch (ParseException e) {
                // not a date: the cell keeps its value
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
