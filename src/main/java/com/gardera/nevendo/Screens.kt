package com.gardera.nevendo

// Screens still to be written; until then each shows only its title.
