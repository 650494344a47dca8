package lordafen.gui.plaf;
